/*
 * Updates MySignupDetailActivity on three broadcast actions. One raises its share count, one
 * reloads the detail and rebuilds the photo grid, and one only reloads the detail. Any other
 * action is ignored.
 */
package com.ku.kubeauty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ku.kubeauty.utils.Constant;

/**
 * 活动详情页面的广播
 */
class MySignupDetailReceiver extends BroadcastReceiver {
    final MySignupDetailActivity activity;
        MySignupDetailReceiver(MySignupDetailActivity activity) {
            this.activity=activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared with action.equals, so a broadcast without an action throws
            // NullPointerException.
            String action = intent.getAction();
            // The share count is raised locally by one without asking the server, e.g. 4 becomes
            // 5.
            if (action.equals(Constant.ACTION_REFRESH_DETAIL)) {// 更新分享数
                activity.detail.setShare(activity.detail.getShare() + 1);
                activity.txt_shareNum.setText(String.valueOf(activity.detail.getShare()));
            }else if(action.equals(Constant.REFRESH_ADAPTER)){// 更新图片
                // The grid is rebuilt from whatever datas holds at this moment.
                activity.getDetail();
                // If datas is null the grid keeps its previous adapter.
                if(activity.datas !=null){
                    activity.grid_signPhoto.setAdapter(activity.new MyGridAdapter(activity.datas,activity.aty));
                }
            }else if (action.equals(Constant.ACTION_DETAIL_REFRESH)) {
                activity.getDetail();
            }
        }
    }
