/*
 * Finishes a Rong IM login on the chat side. Success sets Constant.isRongConnect and builds a Rong
 * UserInfo for the given id from owner.activity.data. It stores that in ChatUserManager, then asks
 * ChatManager to look the user up and configure message handling, in that order.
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
 * Rong IM connect callback. On success it marks the shared flag connected and registers the
 * logged-in user's profile with the chat layer.
 */
class LoginRongConnectCallback extends RongIMClient.ConnectCallback {
	
	final LoginResultCallback owner;
	
	LoginRongConnectCallback(LoginResultCallback loginResultCallback) {
		owner = loginResultCallback;
	}

	@Override
	public void onSuccess(String userid) {
		onUserConnected(userid);
	}
	
	@Override  
    public void onError(RongIMClient.ErrorCode errorCode) {  
		
		ViewInject.toast("融云 connect onError");
		// Cleared so the shared flag reports no connection after a failed connect.
		Constant.isRongConnect = false;
    } 
	
	/**
	 * Public, so it can also be called apart from the connect callback. It reads
	 * owner.activity.data at call time, which must already be set.
	 */
	public void onUserConnected(String userid) {

		Constant.isRongConnect = true;
		UserInfo user;
		// An empty name falls back to the phone number as display name. getName() must not be null
		// here. The icon string is the avatar in both branches.
		if(owner.activity.data.getName().equals("")){
			user = new UserInfo(userid, owner.activity.data.getPhone(), Uri.parse(owner.activity.data.getIcon()));
			
			ChatUserManager.getInstance().updateUserInfo(user);
		} else {
			user = new UserInfo(userid, owner.activity.data.getName(), Uri.parse(owner.activity.data.getIcon()));
			
			ChatUserManager.getInstance().updateUserInfo(user);
		}
		ChatManager.getInstance().findCachedUserInfo(userid);
		// 接受消息配置
		ChatManager.getInstance().configureRongIM();
	}

	@Override
	public void onTokenIncorrect() {
	}

}
