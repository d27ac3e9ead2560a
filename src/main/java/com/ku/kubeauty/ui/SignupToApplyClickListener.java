package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;

import com.ku.kubeauty.utils.Constant;

class SignupToApplyClickListener implements View.OnClickListener {
    private final SignDetailLoadCallback holder;

    SignupToApplyClickListener(SignDetailLoadCallback signDetailLoadCallback) {
        holder = signDetailLoadCallback;
    }

    /**
     * Opens the apply screen and finishes this one, so Back does not return to it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity.aty, ToApplyActivity.class);
        intent.putExtra(Constant.DATA_KEY, holder.activity.detail.getId());
        intent.putExtra(Constant.NAME_KEY, holder.activity.detail.getUsername());
        intent.putExtra(Constant.IMGURL_KEY, holder.activity.detail.getUsericon());
        intent.putExtra(Constant.SIGNED_KEY, holder.activity.detail.getVerification());
        holder.activity.startActivity(intent);
        holder.activity.finish();
    }
}
