package com.ku.kubeauty.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.widght.PhotoViewViewPagerActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final NumberInfoActivity activity;

    PhotoItemClickListener(NumberInfoActivity paramNumberInfoActivity)
    {
        activity = paramNumberInfoActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Intent localIntent = new Intent(activity, PhotoViewViewPagerActivity.class);
        // The tapped position tells the viewer which image to open first.
        localIntent.putExtra("CurrentPosition", paramInt);
        // photosUrlList must really be an ArrayList, or this cast throws.
        localIntent.putStringArrayListExtra("ImageUris", (ArrayList<String>)activity.photosUrlList);
        // setFlags replaces any flags already on the intent.
        localIntent.setFlags(268435456);
        activity.startActivity(localIntent);
    }
}
