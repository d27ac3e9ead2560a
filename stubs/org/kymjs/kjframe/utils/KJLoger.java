/*
 * Stand-in for KJFrame's KJLoger: debug lines to the Android log.
 */
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {
	public static void debug(String msg) {
		debug("kjframe", msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
