/*
 * Handles the reply to ChatManager's user-info post. When the body's result code is "200", it
 * builds a UserInfo from the data part, with the id turned into text, and stores it in the
 * manager's lastLoadedUser. For any non-null body it then clears the manager's HTTP cache.
 */
package com.ku.kubeauty.chat.group;

import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.ku.kubeauty.bean.BaseUserInfoDataBean;
import com.ku.kubeauty.bean.ResultBean;

import io.rong.imlib.model.UserInfo;

import org.kymjs.kjframe.http.HttpCallBack;

class UserInfoCallback extends HttpCallBack {
	final ChatManager chatManager;

	UserInfoCallback(ChatManager chatManager) {

		this.chatManager = chatManager;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);

		if (response != null) {
			ResultBean resultBean = new GsonBuilder().create().fromJson(response, ResultBean.class);

			// 解析 resultBean
			if (resultBean.getResult().getCode().equals("200")) {

				// The body is parsed twice: by Gson for the result code, then by ChatManager for
				// the data object.
				BaseUserInfoDataBean baseUserInfo = chatManager.parseUserInfo(response);

				UserInfo user = new UserInfo(baseUserInfo.getId() + "", baseUserInfo.getName(), Uri.parse(baseUserInfo.getIcon()));

				chatManager.lastLoadedUser = user;
			}

			chatManager.httpClient.cleanCache();
		}
	}
}
