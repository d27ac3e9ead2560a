/*
 * Gallery button of the picture-source dialog.
 */
package com.ku.kubeauty.widght;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the chooser before reporting 1 for gallery. The listener must not be null.
 */
class GalleryClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogHelper.ItemSelectCallback listener;

    GalleryClickListener(Dialog dialog, DialogHelper.ItemSelectCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already closed when onSelect runs.
        dialog.dismiss();
        listener.onSelect(1);
    }
}
