/*
 * Sends the user from the sign-up detail to the apply screen for the same activity.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;

import com.ku.kubeauty.utils.Constant;

class SignupToApplyClickListener implements View.OnClickListener {
    private final SignDetailLoadCallback owner;

    SignupToApplyClickListener(SignDetailLoadCallback signDetailLoadCallback) {
        owner = signDetailLoadCallback;
    }

    /**
     * Opens the apply screen and finishes this one, so Back does not return to it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.aty, ToApplyActivity.class);
        // The extras are the activity id, the organiser's name and icon, and the verification
        // value under SIGNED_KEY.
        intent.putExtra(Constant.DATA_KEY, owner.activity.detail.getId());
        intent.putExtra(Constant.NAME_KEY, owner.activity.detail.getUsername());
        intent.putExtra(Constant.IMGURL_KEY, owner.activity.detail.getUsericon());
        intent.putExtra(Constant.SIGNED_KEY, owner.activity.detail.getVerification());
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
