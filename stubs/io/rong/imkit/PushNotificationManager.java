/*
 * Stand-in for RongIM kit's PushNotificationManager. Pushes come from the
 * vendor's push service, which this in-process client does not have, so a
 * push handed over here shows nothing.
 */
package io.rong.imkit;

import io.rong.notification.PushNotificationMessage;

public class PushNotificationManager {
	private static final PushNotificationManager instance = new PushNotificationManager();

	public static PushNotificationManager getInstance() {
		return instance;
	}

	public void onReceivePush(PushNotificationMessage message) {
	}
}
