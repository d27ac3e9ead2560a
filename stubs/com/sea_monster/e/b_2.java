/*
 * Stand-in for the request-result listener of RongIM's com.sea_monster request
 * library, as BaseApiActivity implements it.
 */
package com.sea_monster.e;

import com.sea_monster.d.a;

public interface b_2 {
	void onComplete(a_2 request, Object body);

	void onFailure(a_2 request, a error);
}
