/*
 * When option 0 is picked in the dialog, wipes the locally stored messages of the activity's group
 * conversation; the group id is passed as a string, and any other option does nothing.
 */
package com.ku.kubeauty.chat;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import com.ku.kubeauty.widght.DialogHelper;

class ClearChatHistoryListener implements DialogHelper.ItemSelectCallback {
    final GroupInfoActivity activity;

    ClearChatHistoryListener(GroupInfoActivity groupInfoActivity)
    {
        activity = groupInfoActivity;
    }

    public void onSelect(int item)
    {
        if (item == 0){
            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, String.valueOf(activity.groupId));
        }
    }
}
