package com.ku.kubeauty.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * Result of a Moments share: cancel and error only toast, and only completion calls getCount.
 */
class SignupWechatMomentsShareListener implements PlatformActionListener {
    final ShareChannelSelector holder;

    SignupWechatMomentsShareListener(ShareChannelSelector holder) {
        this.holder=holder;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        ViewInject.toast("用户取消分享");

    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        // Reaches the detail activity through ShareChannelSelector and CompressResultHandler.
        holder.holder.activity. getCount(holder.holder.activity.id);

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        ViewInject.toast("分享失败");

    }

}
