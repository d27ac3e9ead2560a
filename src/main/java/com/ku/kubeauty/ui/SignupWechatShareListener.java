/*
 * Receives the result of a WeChat chat share. It reaches the detail activity through
 * ShareChannelSelector's shareHandler.
 */
package com.ku.kubeauty.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * Result of a chat share; it behaves the same as the Moments listener.
 */
class SignupWechatShareListener implements PlatformActionListener {
    final ShareChannelSelector channelSelector;
    SignupWechatShareListener(ShareChannelSelector channelSelector) {
        this.channelSelector=channelSelector;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel only shows a toast.
        ViewInject.toast("用户取消分享");
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> result) {

        // Only a completed share calls getCount; cancel and error only toast.
        channelSelector.shareHandler.activity. getCount(channelSelector.shareHandler.activity.id);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        // The error itself is dropped, and only the toast is shown.
        ViewInject.toast("分享失败");
    }

}
