package com.ku.kubeauty.chat;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.ku.kubeauty.bean.ResultBean;
import com.ku.kubeauty.widght.DialogHelper;

import org.kymjs.kjframe.http.HttpCallBack;

class NumberInfoLoadCallback extends HttpCallBack {
    final NumberInfoActivity activity;


    NumberInfoLoadCallback(NumberInfoActivity paramNumberInfoActivity)
    {
        activity = paramNumberInfoActivity;
    }

    public void onFailure(int paramInt, String paramString)
    {
        super.onFailure(paramInt, paramString);
        DialogHelper.dismissDialog();
    }

    public void onSuccess(String paramString)
    {
        super.onSuccess(paramString);
        DialogHelper.dismissDialog();
        // A null body skips parsing and toasts, but the cache is still cleared below.
        if (paramString == null) {

        }
        else {
            ResultBean paramStrings = (ResultBean)new GsonBuilder().create().fromJson(paramString, ResultBean.class);
            if (paramStrings.getResult().getCode().equals("200"))
            {
                // Parsed only after a 200 code; a null result gets its own toast, distinct from
                // the network one.
                activity.userInfo = activity.parseUserInfo(paramString);
                if (activity.userInfo != null)
                    activity.showUserInfo(activity.userInfo);
                else
                    Toast.makeText(activity, "获取个人资料失败", 0).show();
            }
            else
            {
                Toast.makeText(activity, "网络连接失败", 0).show();
            }
        }
        activity.http.cleanCache();
    }
}
