/*
 * Not Serializable; getResult is null when the reply has no result field.
 */
package com.ku.kubeauty.bean;

/**
 * Reply envelope read only for its result code.
 */
public class ResultBean {
	private Result result;

	public Result getResult() {
		return result;
	}
}
