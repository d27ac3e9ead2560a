package com.ku.kubeauty.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打活动发起人的电话
 */
class VisitorCallClickListener implements View.OnClickListener {
    final PublishDetailCallback owner;

    VisitorCallClickListener(final PublishDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + owner.activity.detail.getUserphone()));
        owner.activity.startActivity(intent);
    }
}
