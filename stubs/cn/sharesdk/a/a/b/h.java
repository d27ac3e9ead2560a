/*
 * Stand-in for the ShareSDK internal class that owns the platform-list task
 * cn.sharesdk.a.a.b.i (in src/main): i hands the list to h's receiver (field
 * i) together with h's value d.
 */
package cn.sharesdk.a.a.b;

import cn.sharesdk.framework.Platform;

class h {
	Receiver i;
	Object d;

	interface Receiver {
		void a(Platform[] platforms, Object d);
	}
}
