/*
 * Tapping a photo in the profile grid opens a full-screen pager over all of the user's photo URLs,
 * starting at the tapped one.
 */
package com.ku.kubeauty.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.widght.PhotoViewViewPagerActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final NumberInfoActivity activity;

    PhotoItemClickListener(NumberInfoActivity numberInfoActivity)
    {
        activity = numberInfoActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, PhotoViewViewPagerActivity.class);
        // The tapped position becomes the pager's starting index, e.g. the third cell sends 2, so
        // it must match the order of photosUrlList.
        intent.putExtra("CurrentPosition", position);
        // photosUrlList must really be an ArrayList, or this cast throws.
        intent.putStringArrayListExtra("ImageUris", (ArrayList<String>)activity.photosUrlList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
