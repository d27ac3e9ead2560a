/*
 * Mutable url holder, null until set. It is Serializable, so it can travel in Intent or Bundle
 * extras.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * An image of a photo post or activity: its url.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
