/*
 * Getter-only holder of the replied-to name, filled by deserialization and null when absent.
 */
package com.ku.kubeauty.bean;

import java.io.Serializable;

/**
 * The user a comment replies to (replayto).
 */
public class ReplaytoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}
}
