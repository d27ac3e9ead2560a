/*
 * Handles the message that ends the share-image preparation. It closes the progress dialog,
 * switches msgStr to the compressed cache file when arg1 is 3, and then opens the WeChat channel
 * chooser for the detail activity.
 */
package com.ku.kubeauty.ui;

import android.os.Handler;
import android.os.Message;

import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.widght.DialogHelper;

class PublishDetailShareHandler extends Handler {
	
	final MyPublishDetailActivity myPublishDetailActivity;

	PublishDetailShareHandler(MyPublishDetailActivity myPublishDetailActivity) {
		this.myPublishDetailActivity = myPublishDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		int flag = msg.arg1;
		// The progress dialog is closed before the share dialog opens, so the two are never shown
		// together.
		DialogHelper.dismissDialog();
		// arg1 3 comes from ImageCompressTask and makes the compressed file the share image. Other
		// values keep msgStr as it was.
		if (flag == 3) {				
			
			myPublishDetailActivity.msgStr = Constant.CACHES + "mcompress_temp.jpg";
		}
		// The share dialog is shown for every message, whatever the flag.
		DialogHelper.showWechatShare(myPublishDetailActivity.aty, new ShareChannelSelectListener(this));
	}
}
