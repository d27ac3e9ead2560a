/*
 * Stand-in for KJFrame's KJBitmap: loads an image from an http URL or a
 * local file on a worker thread, keeps it in a memory cache and shows it in
 * the view (as the image of an ImageView, else as the background).
 */
package org.kymjs.kjframe;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.kymjs.kjframe.bitmap.BitmapCallBack;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

public class KJBitmap {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	/**
	 * Holds 32 bitmaps, counted by entry because sizeOf is not overridden, and only in memory;
	 * KJFrame's KJBitmap also keeps loaded images in a disk cache, which removeCache and
	 * cleanCache here never touch.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32);
	private static final Map<View, String> WANTED = new WeakHashMap<View, String>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public void display(View view, String url) {
		display(view, url, null);
	}

	public void display(final View view, final String url, final BitmapCallBack callback) {
		WANTED.put(view, url);
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null) {
			show(view, url, cached, null, callback);
			return;
		}
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				try {
					InputStream in = url.startsWith("http") ? new URL(url).openStream()
							: new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						error = new IllegalArgumentException("Not an image: " + url);
					} else {
						CACHE.put(url, bitmap);
					}
				} catch (Exception e) {
					error = e;
				}
				final Bitmap loaded = bitmap;
				final Exception failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						show(view, url, loaded, failure, callback);
					}
				});
			}
		});
	}

	private void show(View view, String url, Bitmap bitmap, Exception error, BitmapCallBack callback) {
		if (bitmap != null && url.equals(WANTED.get(view))) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(bitmap);
			} else {
				view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
			}
		}
		if (callback != null) {
			if (bitmap != null) {
				callback.onSuccess(bitmap);
			} else {
				callback.onFailure(error);
			}
		}
	}

	/** Shows the cached image of url, or else the resource defaultRes. */
	public void displayCacheOrDefult(View view, String url, int defaultRes) {
		WANTED.put(view, url);
		Bitmap cached = CACHE.get(url);
		if (cached != null) {
			show(view, url, cached, null, null);
		} else if (view instanceof ImageView) {
			((ImageView) view).setImageResource(defaultRes);
		} else {
			view.setBackgroundResource(defaultRes);
		}
	}

	public void removeCache(String url) {
		CACHE.remove(url);
	}

	public void cleanCache() {
		CACHE.evictAll();
	}
}
