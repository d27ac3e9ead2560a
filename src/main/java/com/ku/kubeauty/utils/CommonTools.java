/*
 * Shows a short toast with the given message in the given context.
 */
package com.ku.kubeauty.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonTools {

	/**
	 * 短时间显示提示
	 */
	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
