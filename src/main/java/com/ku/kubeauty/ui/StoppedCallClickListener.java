/*
 * Dial button on the sign-up detail screen. It fills the system dialler with the organiser's phone
 * number from SignDetailLoadCallback's activity.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call button of the signed member, sign-up stopped: dials the organiser.
 */
class StoppedCallClickListener implements View.OnClickListener {
    final SignDetailLoadCallback owner;

    StoppedCallClickListener(SignDetailLoadCallback owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        // DIAL opens the dialler with the number filled in and does not place the call itself.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + owner.activity.detail.getUserphone()));
        owner.activity.startActivity(intent);
    }
}
