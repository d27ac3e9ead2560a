/*
 * Stand-in for KJFrame's HttpCallBack: what KJHttp calls back on the main
 * thread. A failure goes to onFailure(Throwable, int, String), which hands
 * on to onFailure(int, String); callers override either.
 */
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {
	public void onSuccess(String t) {
	}

	public void onFailure(int errorNo, String strMsg) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
		onFailure(errorNo, strMsg);
	}
}
