/*
 * Handles each photo upload reply for PhotoAddActivity. Failure closes the dialog and shows a
 * toast. Success parses a PhotoBean and, on "200", requests the next upload for activity.mData's
 * record id.
 */
package com.ku.kubeauty.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ku.kubeauty.bean.PhotoBean;
import com.ku.kubeauty.widght.DialogHelper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.ViewInject;

class PhotoAddUploadCallBack extends HttpCallBack {
    final PhotoAddActivity activity;

    PhotoAddUploadCallBack(PhotoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // The dialog is closed before the toast and before the base class runs.
        DialogHelper.dismissDialog();
        ViewInject.toast("无法连接服务器!");
        super.onFailure(errorNo, strMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        PhotoBean upPhoto = gson.fromJson(response, PhotoBean.class);

        // Each "200" upload calls uploadPhoto again with the same record id, so the chain
        // continues only while results are "200".
        if (upPhoto.getResult().getCode().equals("200")) {
            activity.uploadPhoto(activity.mData.getData().getId());
        }
        // The cache is cleared on every success after the next upload is requested, whatever the
        // code.
        activity.http.cleanCache();
        super.onSuccess(response);
    }
}
