/*
 * Stand-in for RongIM kit's CameraInputProvider: the input-bar extension that
 * takes a photo to send. The kit's chat screen is not rebuilt, so it only marks the entry.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
	public CameraInputProvider(RongContext context) {
		super(context);
	}
}
