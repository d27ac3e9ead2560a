/*
 * Launches screens with an optional bundle of extras, either plainly or for a result.
 */
package com.ku.kubeauty.widght;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base screen whose starts the Delayed*Task timers run.
 */
public class BaseFragmentActivity extends FragmentActivity {

	public void launchActivity(Class<?> targetClass, Bundle bundle) {
		Intent intent = new Intent(this, targetClass);
		// A null bundle starts the screen with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void launchActivityForResult(Class<?> targetClass, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, targetClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The result arrives in this activity's onActivityResult under the same requestCode.
		startActivityForResult(intent, requestCode);
	}
}
