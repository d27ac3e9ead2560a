/*
 * Holds a single image url, null until set. It is Serializable, so it can be put into an Intent or
 * Bundle.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * One entry of an image list: {"url": ...}.
 */
public class ImageListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
