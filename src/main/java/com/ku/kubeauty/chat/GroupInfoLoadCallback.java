/*
 * HTTP callback for the group-details request. Failure and success both dismiss the loading dialog
 * first. On a non-null reply it parses the group and its member list into the activity, then
 * refreshes the view when the result code is 200 and shows a toast for any other code.
 */
package com.ku.kubeauty.chat;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.ku.kubeauty.bean.ResultBean;
import com.ku.kubeauty.widght.DialogHelper;

import org.kymjs.kjframe.http.HttpCallBack;

class GroupInfoLoadCallback extends HttpCallBack {
    final GroupInfoActivity activity;

    GroupInfoLoadCallback(GroupInfoActivity groupInfoActivity)
    {
        activity = groupInfoActivity;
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
        // A null response skips parsing and also skips the cache clear below.
        if (response == null) {

        }
        else {
            ResultBean resultBean = new GsonBuilder().create().fromJson(response, ResultBean.class);
            // The group and members are parsed and stored before the result code is checked, so
            // they are replaced even when the code is not 200.
            activity.groupInfo = activity.parseGroupInfo(response);
            activity.members = activity.parseMembers(activity.groupInfo.getUsers());
            if (resultBean.getResult().getCode().equals("200"))
            {
                String firstMemberInfo = String.valueOf(activity.members.get(0).getUserid());
                firstMemberInfo = activity.members.get(0).getUsername();
                firstMemberInfo = activity.members.get(0).getUsericon();
                activity.refreshView();
            } else {
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
            activity.http.cleanCache();
        }
    }
}
