/*
 * Stores the uri of a finished photo download on the photo activity; download errors are ignored.
 */
package com.ku.kubeauty.chat;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {
    final PhotoActivity activity;

    PhotoDownloadCallback(PhotoActivity photoActivity)
    {
        activity = photoActivity;
    }

    public void onDownloadError()
    {
    }

    public void onDownloaded(Uri uri)
    {
        activity.downloadedUri = uri;
    }
}
