/*
 * Getter-only holder, so id is set by deserialization and reads 0 if the reply lacks it.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * Payload of activity/publish: the id of the new activity.
 */
public class PublicData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}
}
