/*
 * Stand-in for RongIM's VoiceMessage: a recorded voice message.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
	/**
	 * Holds only the Uri; RongIM's VoiceMessage also holds a duration.
	 */
	private final Uri uri;

	public VoiceMessage(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public byte[] encode() {
		return Json.encode(this, "uri", uri);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(uri, flags);
		dest.writeParcelable(getUserInfo(), flags);
	}
}
