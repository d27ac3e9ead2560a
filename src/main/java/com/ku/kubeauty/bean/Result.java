/*
 * Getter-only reply status. code is a string, so callers compare it with equals rather than as a
 * number.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * The result part of every reply: code "200" on success, detail for the user.
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String detail;

	public String getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
}
