/*
 * LRU bitmap cache keyed by string for AlbumListAdapter. It evicts the least recently used bitmap
 * once the KB total passes maxKB.
 */
package com.ku.kubeauty.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Album cover cache; its budget and the size of each bitmap are counted in KB.
 */
class AlbumBitmapCache extends LruCache<String, Bitmap> {
	final AlbumListAdapter adapter;

	AlbumBitmapCache(AlbumListAdapter adapter, int maxKB) {
		super(maxKB);
		this.adapter = adapter;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Integer division: a 400×300 ARGB_8888 bitmap is 480000 bytes and counts as 468, and a
		// bitmap under 1024 bytes counts as 0.
		return bitmap.getByteCount() / 1024;
	}
}
