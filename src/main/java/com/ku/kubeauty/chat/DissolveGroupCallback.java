/*
 * Handles the reply to dissolving a group from GroupInfoActivity. The dialog closes in both
 * outcomes. A "200" result moves on to MainActivity, and any other code shows a network-failure
 * toast while the screen stays open.
 */
package com.ku.kubeauty.chat;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.ku.kubeauty.MainActivity;
import com.ku.kubeauty.bean.ResultBean;
import com.ku.kubeauty.widght.DialogHelper;

import org.kymjs.kjframe.http.HttpCallBack;

class DissolveGroupCallback extends HttpCallBack {
    final GroupInfoActivity activity;

    DissolveGroupCallback(GroupInfoActivity groupInfoActivity)
    {
        activity = groupInfoActivity;
    }

    /**
     * A failed request only closes the dialog: there is no toast and no cache clearing.
     */
    public void onFailure(int errorNo, String strMsg)
    {
        super.onFailure(errorNo, strMsg);
        DialogHelper.dismissDialog();
    }

    public void onSuccess(String response)
    {
        super.onSuccess(response);
        DialogHelper.dismissDialog();
        // A null body is skipped. Otherwise the body is parsed as a ResultBean and its code
        // compared as text with "200".
        if (response == null) {

        }
        else {
            // Success opens MainActivity and finishes this screen, so the dissolved group is not
            // shown again.
            if (new GsonBuilder().create().fromJson(response, ResultBean.class).getResult().getCode().equals("200"))
            {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Unlike the load callbacks, the cache is cleared even for a null body.
        activity.http.cleanCache();
    }
}
