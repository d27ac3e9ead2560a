/*
 * Stand-in for RongIM kit's LocationInputProvider: the input-bar extension that
 * asks the LocationProvider for a place to send. The kit's chat screen is not rebuilt, so it only marks the entry.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class LocationInputProvider extends InputProvider.ExtendProvider {
	public LocationInputProvider(RongContext context) {
		super(context);
	}
}
