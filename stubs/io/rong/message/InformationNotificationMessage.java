/*
 * Stand-in for RongIM's InformationNotificationMessage: a grey notice line in
 * a conversation.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Keeps only the text; RongIM's class also carries an extra field.
 */
public class InformationNotificationMessage extends MessageContent {
	private final String message;

	public InformationNotificationMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public byte[] encode() {
		return Json.encode(this, "message", message);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
		dest.writeParcelable(getUserInfo(), flags);
	}
}
