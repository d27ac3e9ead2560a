/*
 * HTTP callback for a user's profile request. Both outcomes dismiss the loading dialog first; a
 * reply with code 200 parses the user and shows it, otherwise a toast reports the failure.
 */
package com.ku.kubeauty.chat;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.ku.kubeauty.bean.ResultBean;
import com.ku.kubeauty.widght.DialogHelper;

import org.kymjs.kjframe.http.HttpCallBack;

class NumberInfoLoadCallback extends HttpCallBack {
    final NumberInfoActivity activity;


    NumberInfoLoadCallback(NumberInfoActivity numberInfoActivity)
    {
        activity = numberInfoActivity;
    }

    public void onFailure(int errorNo, String strMsg)
    {
        super.onFailure(errorNo, strMsg);
        DialogHelper.dismissDialog();
    }

    public void onSuccess(String response)
    {
        super.onSuccess(response);
        DialogHelper.dismissDialog();
        if (response == null) {

        }
        else {
            ResultBean resultBean = new GsonBuilder().create().fromJson(response, ResultBean.class);
            // Parsing happens only after the code check, so a non-200 reply leaves userInfo as it
            // was.
            if (resultBean.getResult().getCode().equals("200"))
            {
                activity.userInfo = activity.parseUserInfo(response);
                if (activity.userInfo != null)
                    activity.showUserInfo(activity.userInfo);
                else
                    Toast.makeText(activity, "获取个人资料失败", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        }
        // The cache is cleared after every success, a null response included.
        activity.http.cleanCache();
    }
}
