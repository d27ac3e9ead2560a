/*
 * Stand-in for RongIM's RichContentMessage: a text-and-picture message with
 * an extra string.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Holds only content and extra; RongIM's RichContentMessage also has a title and image URL.
 */
public class RichContentMessage extends MessageContent {
	private final String content;
	private final String extra;

	public RichContentMessage(String content, String extra) {
		this.content = content;
		this.extra = extra;
	}

	public String getContent() {
		return content;
	}

	public String getExtra() {
		return extra;
	}

	@Override
	public byte[] encode() {
		return Json.encode(this, "content", content, "extra", extra);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(extra);
		dest.writeParcelable(getUserInfo(), flags);
	}
}
