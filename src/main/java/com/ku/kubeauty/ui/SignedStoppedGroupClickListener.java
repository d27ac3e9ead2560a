/*
 * Opens the group chat of the current activity, identified by the detail's id and titled with its
 * title.
 */
package com.ku.kubeauty.ui;

import android.view.View;

class SignedStoppedGroupClickListener implements View.OnClickListener {
    final PublishDetailCallback owner;

    SignedStoppedGroupClickListener(final PublishDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.jumpChatGroup(owner.activity.detail.getId(), owner.activity.detail.getTitle());
    }
}
