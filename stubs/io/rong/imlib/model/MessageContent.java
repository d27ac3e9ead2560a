/*
 * Stand-in for RongIM's MessageContent: the body of a message. Each type
 * encodes itself to bytes and writes itself to a Parcel; the sender's UserInfo
 * may travel with it, as JSON inside the encoded body.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
	private UserInfo userInfo;

	public abstract byte[] encode();

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** The UserInfo as {"id","name","portrait"}, or null when there is none. */
	public JSONObject getJSONUserInfo() {
		if (userInfo == null || userInfo.getUserId() == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("id", userInfo.getUserId());
			json.putOpt("name", userInfo.getName());
			if (userInfo.getPortraitUri() != null) {
				json.put("portrait", userInfo.getPortraitUri().toString());
			}
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	/** Reads back what getJSONUserInfo writes. */
	public UserInfo parseJsonToUserInfo(JSONObject json) {
		if (json == null || !json.has("id")) {
			return null;
		}
		String portrait = json.optString("portrait", null);
		return new UserInfo(json.optString("id"), json.optString("name", null),
				portrait == null ? null : Uri.parse(portrait));
	}
}
