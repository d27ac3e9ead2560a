/*
 * Opens the photo-add screen for the album shown in ActShowPhotoActivity. It forwards that
 * activity's id and isDetails to the new screen.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;

import com.ku.kubeauty.utils.Constant;

class ShowPhotoAddClickListener implements View.OnClickListener {
    final ActShowPhotoActivity activity;

    ShowPhotoAddClickListener(ActShowPhotoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.aty,
                PhotoAddActivity.class);
        // id and isDetails are handed on unchanged under DATA_KEY and DETAILS_KEY.
        intent.putExtra(Constant.DATA_KEY, activity.id);
        intent.putExtra(Constant.DETAILS_KEY, activity.isDetails);
        // Started with a plain startActivity, so no result comes back to the photo list.
        activity.startActivity(intent);
    }
}
