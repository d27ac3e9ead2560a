/*
 * Image resizing and size reduction, reached through a lazily made shared instance.
 * ratioAndGenThumb reads the bounds first, decodes at a power-of-two sample, scales down to fit
 * and writes a JPEG. compressAndGenImage lowers JPEG quality in steps until the encoded size fits
 * under a KB limit.
 */
package com.ku.kubeauty.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按尺寸缩小生成缩略图，按大小压缩质量
 */
public class ImageFactory {

	private static ImageFactory instance;

	/**
	 * The method is synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized ImageFactory getInstance() {
		if (instance == null) {
			instance = new ImageFactory();
		}
		return instance;
	}

	/**
	 * 读取图片，读不出时返回null
	 */
	public Bitmap getBitmap(String imgPath) {
		return BitmapFactory.decodeFile(imgPath);
	}

	/**
	 * 按宽高缩小图片（保持比例）并保存为jpg
	 */
	public void ratioAndGenThumb(String imgPath, String outPath, float pixelW,
			float pixelH, boolean needsDelete) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only the width and height are read here, so no pixel memory is used.
		BitmapFactory.decodeFile(imgPath, options);
		int sample = 1;
		// Halves while both halved sides still reach the target. For example, a 4000x3000 image
		// aiming at 800x600 stops at sample 4, which gives 1000x750.
		while (options.outWidth / (sample * 2) >= pixelW
				&& options.outHeight / (sample * 2) >= pixelH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
		if (bitmap == null) {
			throw new FileNotFoundException("不是图片: " + imgPath);
		}
		// Continuing the example, the scale is min(800/1000, 600/750) = 0.8, giving 800x600. A
		// bitmap already inside the box is left at its size.
		float scale = Math.min(pixelW / bitmap.getWidth(), pixelH / bitmap.getHeight());
		if (scale < 1) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
					Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			// The unscaled bitmap is freed as soon as the scaled copy exists.
			bitmap.recycle();
			bitmap = scaled;
		}
		FileOutputStream fos = new FileOutputStream(outPath);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		fos.close();
		bitmap.recycle();
		if (needsDelete) {
			// The source is removed only after the output has been written and closed.
			new File(imgPath).delete();
		}
	}

	/**
	 * 降低质量直到不超过maxSize(KB)，保存为jpg
	 */
	public void compressAndGenImage(Bitmap image, String outPath, int maxSize)
			throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		// Quality drops in steps of 10, from 100 down to 10. Integer KB division lets up to 1023
		// bytes over maxSize pass, and at quality 10 the file is written even if it is still too
		// large.
		while (os.size() / 1024 > maxSize && quality > 10) {
			os.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		}
		FileOutputStream fos = new FileOutputStream(outPath);
		fos.write(os.toByteArray());
		fos.close();
	}
}
