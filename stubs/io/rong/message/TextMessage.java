/*
 * Stand-in for RongIM's TextMessage: a text message.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
	/**
	 * Content only; RongIM's TextMessage also carries an extra string.
	 */
	private final String content;

	public TextMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public byte[] encode() {
		return Json.encode(this, "content", content);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeParcelable(getUserInfo(), flags);
	}
}
