/*
 * Stand-in for KJFrame's KJHttp: posts the form over HttpURLConnection on a
 * worker thread and calls the HttpCallBack back on the main thread.
 */
package org.kymjs.kjframe;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

import android.os.Handler;
import android.os.Looper;

public class KJHttp {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
	private final HttpConfig config;
	private final Handler main = new Handler(Looper.getMainLooper());

	public KJHttp() {
		this(new HttpConfig());
	}

	public KJHttp(HttpConfig config) {
		this.config = config;
	}

	/** Replies are not cached, so there is nothing to clean. */
	public void cleanCache() {
	}

	public void post(final String url, final HttpParams params, final HttpCallBack callback) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(config.timeout);
					conn.setReadTimeout(config.timeout);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write((params == null ? "" : params.toFormBody()).getBytes("UTF-8"));
					out.close();
					final int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					final String body = in == null ? "" : read(in);
					conn.disconnect();
					// Only onSuccess or onFailure is ever called back; KJFrame's KJHttp also calls
					// onPreStart before the request and onFinish after it.
					main.post(new Runnable() {
						@Override
						public void run() {
							if (code < 300) {
								callback.onSuccess(body);
							} else {
								callback.onFailure(null, code, body);
							}
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(e, -1, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
