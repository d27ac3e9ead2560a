/*
 * Item listener that the detail callback attaches to the owner's photo grid. It reads the activity
 * detail when clicked, not when created.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.utils.Constant;

/**
 * Owner's grid cells open ActShowPhotoActivity for the whole activity. The position is ignored;
 * only the detail id and title are passed.
 */
class OwnerShowPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PublishDetailCallback owner;

    OwnerShowPhotoItemClickListener(final PublishDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Uses owner.activity.aty as the context. The id goes under Constant.DATA_KEY and the
        // title under Constant.DATA_KEY2.
        intent.setClass(owner.activity.aty, ActShowPhotoActivity.class);
        intent.putExtra(Constant.DATA_KEY, owner.activity.detail.getId());
        intent.putExtra(Constant.DATA_KEY2, owner.activity.detail.getTitle());
        owner.activity.startActivity(intent);
    }
}
