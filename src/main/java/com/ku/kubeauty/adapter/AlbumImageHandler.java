/*
 * Sets bitmaps on image views on the thread that owns this handler. Each message's obj carries a
 * map from ImageView to Bitmap, and handleMessage sets every bitmap on its view.
 */
package com.ku.kubeauty.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Iterator;

class AlbumImageHandler extends Handler {

	final AlbumListAdapter albumAdapter;

	AlbumImageHandler(AlbumListAdapter albumAdapter) {
		// The no-argument Handler constructor binds to the Looper of the thread that constructs
		// it, so messages are handled there.
		super();
		this.albumAdapter = albumAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<ImageView, Bitmap> map = null;
		// msg.obj must be a HashMap<ImageView, Bitmap>. Any other object fails the cast, and a
		// null obj makes keySet throw.
		map = (HashMap<ImageView, Bitmap>) msg.obj;
		Iterator<ImageView> it = map.keySet().iterator();
		ImageView imgv = null;
		while (it.hasNext()) {
			imgv = it.next();
			Bitmap bitmap = map.get(imgv);
			imgv.setImageBitmap(bitmap);
		}
	}

}
