/*
 * Part of the RongIM message stand-ins: encodes a message body as JSON bytes,
 * with the sender's UserInfo under "user" when the message carries one.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class Json {
	private Json() {
	}

	/** keysAndValues: key, value, key, value, ...; null values are left out. */
	static byte[] encode(MessageContent content, Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				Object value = keysAndValues[i + 1];
				json.putOpt((String) keysAndValues[i], value == null ? null : value instanceof Number ? value : value.toString());
			}
			json.putOpt("user", content.getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
