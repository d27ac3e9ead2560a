/*
 * Plain name and address pair. Unlike the other beans it is not Serializable.
 */
package com.ku.kubeauty.bean;

/**
 * A place found by the place search: name and address.
 */
public class PoiSearchInfo {
	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
