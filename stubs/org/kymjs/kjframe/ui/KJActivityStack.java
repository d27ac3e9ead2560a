/*
 * Stand-in for KJFrame's KJActivityStack: the activities that are alive, the
 * newest on top.
 */
package org.kymjs.kjframe.ui;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;

public class KJActivityStack {
	private static final KJActivityStack INSTANCE = new KJActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static KJActivityStack create() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishActivity(Activity activity) {
		activities.remove(activity);
	}

	public Activity topActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** Finishes every activity of the app. */
	public void AppExit(Context context) {
		// The context is ignored and the process stays alive; KJFrame's AppExit also exits the
		// process.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
