/*
 * Click handler that opens the group details screen.
 */
package com.ku.kubeauty.chat;

import android.content.Intent;
import android.view.View;

import com.ku.kubeauty.utils.Constant;

class GroupInfoClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    GroupInfoClickListener(ConversationActivity conversationActivity)
    {
        activity = conversationActivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        // The id sent is the shared Constant.GroupId rather than anything held by this activity,
        // so the details screen gets whatever group that value names at click time.
        intent.putExtra(Constant.DATA_KEY, Constant.GroupId);
        activity.startActivity(intent);
    }
}
