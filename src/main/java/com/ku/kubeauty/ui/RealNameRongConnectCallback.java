/*
 * Completes a chat login for the user that the login callback's activity holds. On success it
 * marks the chat as connected, configures the chat manager, and registers a UserInfo for the user
 * id. That UserInfo takes its display name from the nickname, or from the phone number when the
 * nickname is empty. On error it clears the connected flag and shows a toast.
 */
package com.ku.kubeauty.ui;

import android.net.Uri;

import com.ku.kubeauty.chat.group.ChatManager;
import com.ku.kubeauty.chat.group.ChatUserManager;
import com.ku.kubeauty.utils.Constant;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * Chat connect result; reaches the user data through the login callback's activity.
 */
class RealNameRongConnectCallback extends RongIMClient.ConnectCallback {
	final LoginHttpCallBack loginCallBack;
	RealNameRongConnectCallback(LoginHttpCallBack loginCallBack){
		this.loginCallBack=loginCallBack;
	}
	public void onRongConnected(String userId) {
		UserInfo user = null;
		// The connected flag is set before configuring, so code run from configureRongIM already
		// sees the chat as connected.
		Constant.isRongConnect = true;
		ChatManager.getInstance().configureRongIM();
		// The icon is parsed as a Uri in both branches; only the display name differs.
		if(loginCallBack.activity.data.getName().equals("")){
			// 没有昵称时用手机号作为显示名
		     user = new UserInfo(userId,loginCallBack.activity.data.getPhone(), Uri.parse(loginCallBack.activity.data.getIcon()));
		     ChatUserManager.getInstance().addUserInfo(user);
		}else{
			 user = new UserInfo(userId,loginCallBack.activity.data.getName(), Uri.parse(loginCallBack.activity.data.getIcon()));
			 ChatUserManager.getInstance().addUserInfo(user);			
		}	
	    // Runs after addUserInfo, so the lookup can find the entry just added for this user id.
	    ChatManager.getInstance().findCachedUserInfo(userId);
	}
	/**
	 * Leaves Constant.isRongConnect unchanged.
	 */
	@Override
	public void onTokenIncorrect() {
	}
	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		ViewInject.toast("融云 connect onError");
		// This clears the flag that onRongConnected set, so a later connect attempt starts from
		// the disconnected state.
		Constant.isRongConnect = false;	
	}
	@Override
	public void onSuccess(String userId) {
		  // The result is the connected user id.
		  onRongConnected(userId);
	}
}
