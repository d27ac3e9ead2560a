/*
 * Stand-in for RongIM kit's ImageInputProvider: the input-bar extension that
 * picks a picture to send. The kit's chat screen is not rebuilt, so it only marks the entry.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
	public ImageInputProvider(RongContext context) {
		super(context);
	}
}
