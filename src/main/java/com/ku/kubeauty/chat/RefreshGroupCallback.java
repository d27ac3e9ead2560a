/*
 * When a group operation on the messaging client succeeds, broadcasts ACTION_REFRESH_GROUP to any
 * receiver registered for that action; errors send nothing.
 */
package com.ku.kubeauty.chat;

import android.content.Intent;

import com.ku.kubeauty.utils.Constant;

import io.rong.imlib.RongIMClient;

class RefreshGroupCallback extends RongIMClient.ResultCallback<Boolean> {
    final ConversationActivity activity;

    RefreshGroupCallback(ConversationActivity conversationActivity)
    {
        activity = conversationActivity;
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
    }

    public void onSuccess(Boolean result)
    {
        sendRefreshBroadcast(result);
    }

    /**
     * The Boolean is never read; true and false both send the same broadcast, which carries no
     * extras.
     */
    public void sendRefreshBroadcast(Boolean result)
    {
        Intent intent = new Intent();
        intent.setAction(Constant.ACTION_REFRESH_GROUP);
        activity.sendBroadcast(intent);
    }
}
