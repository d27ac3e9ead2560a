/*
 * Group id, name and icon read from a reply. With getters only, the fields are filled by
 * reflective deserialization, and unset ones stay 0 or null.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * Payload of group/info: the group made for an activity.
 */
public class BaseGroupDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int groupid;
	private String groupname;
	private String groupicon;

	public int getGroupid() {
		return groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public String getGroupicon() {
		return groupicon;
	}
}
