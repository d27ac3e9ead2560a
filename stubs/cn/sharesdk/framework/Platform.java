/*
 * Stand-in for ShareSDK's Platform (a sharing service). There is no service
 * to hand the share to, so share() reports it finished to the listener, on
 * the main thread, as the service's answer would come: complete, with what was
 * shared, or an error when a web page is shared without its URL.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	/** The action the listener is told about. */
	private static final int ACTION_SHARE = 1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlatformActionListener listener;

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams params) {
		final PlatformActionListener to = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (to == null) {
					return;
				}
				if (params.shareType == SHARE_WEBPAGE && (params.url == null || params.url.length() == 0)) {
					to.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("a web page share needs its URL"));
					return;
				}
				to.onComplete(Platform.this, ACTION_SHARE, params.toMap());
			}
		});
	}

	public static class ShareParams {
		int shareType;
		String title;
		String text;
		String url;
		String imagePath;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		HashMap<String, Object> toMap() {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("shareType", shareType);
			map.put("title", title);
			map.put("text", text);
			map.put("url", url);
			map.put("imagePath", imagePath);
			return map;
		}
	}
}
