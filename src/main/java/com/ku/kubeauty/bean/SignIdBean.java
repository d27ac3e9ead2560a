/*
 * Getter-only id holder; the id reads 0 when deserialization finds no id.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * Payload carrying only the id of what was created.
 */
public class SignIdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}
}
