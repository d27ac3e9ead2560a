/*
 * Builds UserInfo objects from JSON with org.json. parseArray feeds each element's text to parse,
 * so [{"url":"a"},{}] yields two entries, the second with a null url.
 */
package com.ku.kubeauty.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoParse {
	/** An image object {"url": ...}; a missing or null url stays null. */
	public static UserInfo parse(String jsonStr) throws Exception {
		UserInfo entity = new UserInfo();
		JSONObject jsonObj = new JSONObject(jsonStr);
		if (!jsonObj.isNull("url")) {
			entity.setUrl(jsonObj.getString("url"));
		}
		return entity;
	}

	public static List<UserInfo> parseArray(String jsonStr) throws Exception {
		List<UserInfo> list = new ArrayList<UserInfo>();
		JSONArray jsonArray = new JSONArray(jsonStr);
		// A non-object element makes getJSONObject throw, and nothing is returned.
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(parse(jsonArray.getJSONObject(i).toString()));
		}
		return list;
	}
}
