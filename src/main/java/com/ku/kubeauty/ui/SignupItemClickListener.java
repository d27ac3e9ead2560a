/*
 * Opens the sign-up detail screen for the tapped row of MySignUpActivity's list.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.utils.Constant;

//点击进入我的报名详情
class SignupItemClickListener implements AdapterView.OnItemClickListener {
    final MySignUpActivity activity;

    SignupItemClickListener(MySignUpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity.aty,
                MySignupDetailActivity.class);
        // Only the item id is passed; position indexes datas directly, so the list shown must be
        // that same datas object.
        intent.putExtra(Constant.DATA_KEY, activity.datas.get(position).getId());
        // Only the id is sent, so the detail screen has to load the rest itself.
        activity.startActivity(intent);


    }
}
