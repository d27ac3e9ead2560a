/*
 * Stand-in for KJFrame's HttpConfig: the settings the app gives KJHttp.
 * Replies are not cached here, so the cache sizes are only kept.
 */
package org.kymjs.kjframe.http;

public class HttpConfig {
	public static int DISK_CACHE_SIZE = 5 * 1024 * 1024;
	public int cacheTime = 5;
	public int timeout = 30000;
}
