/*
 * Click handler that closes the conversation screen by finishing the activity it was given,
 * whatever view was clicked.
 */
package com.ku.kubeauty.chat;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    CloseActivityClickListener(ConversationActivity conversationActivity)
    {
        activity = conversationActivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
