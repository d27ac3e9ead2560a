package com.ku.kubeauty.ui;

import android.view.View;
import android.widget.AdapterView;

class ImageRemoveListener implements AdapterView.OnItemClickListener {
    final DeliverInfoActivity activity;

    ImageRemoveListener(DeliverInfoActivity deliverInfoActivity) {
        activity = deliverInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        try {
            // Both lists are removed at the same position, so mDatas and imgBase64 must stay
            // index-aligned; a bad position is caught and logged.
            activity.mDatas.remove(arg2);
            activity.imgBase64.remove(arg2);
            activity.mAdapter.setItems(activity.mDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
