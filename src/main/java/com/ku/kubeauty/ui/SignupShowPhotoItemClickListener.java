/*
 * Opens ActShowPhotoActivity for the detail loaded by SignDetailLoadCallback, whichever grid item
 * was tapped.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.utils.Constant;

class SignupShowPhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final SignDetailLoadCallback owner;

    SignupShowPhotoItemClickListener(SignDetailLoadCallback signDetailLoadCallback) {
        owner = signDetailLoadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every item opens the same photo screen for the current detail; position and id are not
        // used.
        Intent intent = new Intent();

        intent.setClass(owner.activity.aty, ActShowPhotoActivity.class);

        // The receiving screen reads the detail's id under DATA_KEY and its title under DATA_KEY2.
        intent.putExtra(Constant.DATA_KEY, owner.activity.detail.getId());
        intent.putExtra(Constant.DATA_KEY2, owner.activity.detail.getTitle());

        // A plain start, so the detail screen stays on the back stack under the photos.
        owner.activity.startActivity(intent);
    }
}
