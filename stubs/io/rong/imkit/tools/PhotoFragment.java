/*
 * Stand-in for RongIM kit's PhotoFragment: only its download listener, which
 * the app implements (chat.PhotoDownloadCallback).
 */
package io.rong.imkit.tools;

import android.net.Uri;

public class PhotoFragment {
	public interface PhotoDownloadListener {
		void onDownloaded(Uri uri);

		void onDownloadError();
	}
}
