/*
 * Mutable username and url pair. It is not Serializable, so it cannot go into Intent extras as a
 * Serializable.
 */
package com.ku.kubeauty.bean;

/**
 * A member of the group grid: name and portrait url.
 */
public class UserNumberBean {
	private String username;
	private String url;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
