/*
 * Stand-in for KJFrame's ViewInject: a toast on the activity on top.
 */
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.widget.Toast;

public class ViewInject {
	public static void toast(String msg) {
		Activity top = KJActivityStack.create().topActivity();
		if (top != null) {
			Toast.makeText(top.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
