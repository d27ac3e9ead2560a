package com.ku.kubeauty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoticeRefreshReceiver extends BroadcastReceiver {
    private final NoticeActivity activity;

    NoticeRefreshReceiver(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-attaching the adapter rebuilds the list rows from the adapter's current data and
        // scrolls back to the top. Without an adapter (before the first page, or while a pull-down
        // reloads) there is nothing to rebuild.
        if (intent.getAction().equals(NoticeActivity.ACTION_REFRESH) && activity.adapter != null) {
            activity.mListView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
