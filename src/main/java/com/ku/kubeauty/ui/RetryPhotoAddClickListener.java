package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;

import com.ku.kubeauty.utils.Constant;

class RetryPhotoAddClickListener implements View.OnClickListener {
    final SignDetailLoadCallback holder;

    RetryPhotoAddClickListener(SignDetailLoadCallback holder) {
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // 重新上传照片
        Intent intent = new Intent();
        intent.setClass( holder.activity.aty, PhotoAddActivity.class);
        // Only the activity id is passed, unlike ShowPhotoAddClickListener, which also sends
        // DETAILS_KEY.
        intent.putExtra(Constant.DATA_KEY, holder.activity.detail.getId());

        holder.activity.startActivity(intent);
        // The detail screen closes after launching the upload, so going back does not return here.
        holder.activity.finish();
    }
}
