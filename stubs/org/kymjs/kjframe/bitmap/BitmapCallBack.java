/*
 * Stand-in for KJFrame's BitmapCallBack: told on the main thread whether
 * KJBitmap could show an image.
 */
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapCallBack {
	public void onSuccess(Bitmap bitmap) {
	}

	public void onFailure(Exception e) {
	}
}
