/*
 * Mutable holder for a user's int id, name and icon string. It is Serializable with a fixed
 * serialVersionUID of 1, so stored or passed copies stay readable while that number is unchanged.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * The name and portrait of a user (user/getUser).
 */
public class BaseUserInfoDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String icon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
