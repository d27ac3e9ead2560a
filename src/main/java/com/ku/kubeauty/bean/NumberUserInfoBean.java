/*
 * Mutable, Serializable profile record with plain getters and setters: an int id and string name,
 * phone, icon, city, signature and images.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * The profile of a group member (user/userDetail).
 */
public class NumberUserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String phone;
	private String icon;
	private String city;
	private String signature;
	/**
	 * images is one string; this class does not split it or parse it into separate urls.
	 */
	private String images;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
