/*
 * Converts bitmaps to Base64 JPEG strings and helps decode large images at reduced size.
 * getSampleSize and decodeSampled each consume and close their stream. A caller therefore needs
 * one stream for the bounds pass and a fresh stream for the decode.
 */
package com.ku.kubeauty.widght;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片与Base64之间的转换，以及按比例缩小读入的图片
 */
public class BitmapEncoder {

	/** Longest side a sampled decode aims to keep at least. */
	private static final int MAX_SIDE = 1024;

	/**
	 * JPEG at quality 100, Base64 DEFAULT (with line breaks), as the server's picture fields take it.
	 * No bitmap (UIL completes an empty uri with null) gives "", no picture.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		// The whole JPEG is held in memory before encoding, and the Base64 text is about a third
		// larger still.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/** 实名验证图片 */
	public static String encode(Bitmap bitmap) {
		// Same output as bitmapToBase64, including "" for null.
		return bitmapToBase64(bitmap);
	}

	/** 剪裁后的头像 */
	public static String encodeBitmap(Bitmap bitmap) {
		return bitmapToBase64(bitmap);
	}

	/**
	 * Reads only the image bounds from the stream (and closes it), and answers the power of two that
	 * brings the longest side down to about MAX_SIDE.
	 */
	public static int getSampleSize(InputStream in) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		close(in);
		// A stream that holds no image leaves the bounds non-positive, so the loop is skipped and
		// 1 is returned.
		int side = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// For example, a longest side of 4000 gives 2, since 4000/4 = 1000 falls below 1024; the
		// decode is then 2000 long.
		while (side / (sampleSize * 2) >= MAX_SIDE) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/** Decodes the stream at the given sample size and closes it; null when it is no image. */
	public static Bitmap decodeSampled(InputStream in, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		// Returns null when the stream holds no decodable image. The stream is closed either way.
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		close(in);
		return bitmap;
	}

	private static void close(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
