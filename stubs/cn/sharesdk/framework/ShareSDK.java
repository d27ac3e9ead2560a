/*
 * Stand-in for ShareSDK's ShareSDK: the platforms the app shares to
 * (WeChat chats and Moments), ready once initSDK has run.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Platform[] platforms;

	public static void initSDK(Context context) {
		if (platforms == null) {
			platforms = new Platform[] {new Wechat(), new WechatMoments()};
		}
	}

	public static Platform[] getPlatformList() {
		return platforms;
	}

	/** null for a name no platform has, or before initSDK. */
	public static Platform getPlatform(String name) {
		if (platforms != null) {
			for (Platform platform : platforms) {
				if (platform.getName().equals(name)) {
					return platform;
				}
			}
		}
		return null;
	}
}
