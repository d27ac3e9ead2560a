/*
 * Builds ImageListBean objects from JSON text with org.json. parseArray hands each element's text
 * to parse, so [{"url":"a"},{}] gives two beans, the second with a null url.
 */
package com.ku.kubeauty.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListParse {
	/** An image object {"url": ...}; a missing or null url stays null. */
	public static ImageListBean parse(String jsonStr) throws Exception {
		ImageListBean entity = new ImageListBean();
		JSONObject jsonObj = new JSONObject(jsonStr);
		if (!jsonObj.isNull("url")) {
			entity.setUrl(jsonObj.getString("url"));
		}
		return entity;
	}

	public static List<ImageListBean> parseArray(String jsonStr) throws Exception {
		List<ImageListBean> list = new ArrayList<ImageListBean>();
		JSONArray jsonArray = new JSONArray(jsonStr);
		// Every element must be an object; otherwise getJSONObject throws and no list is returned.
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(parse(jsonArray.getJSONObject(i).toString()));
		}
		return list;
	}
}
