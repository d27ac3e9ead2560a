/*
 * Stand-in for KJFrame's KJActivity (org.kymjs.kjframe), which can't be had here.
 * Written from the app's callers: onCreate runs setRootView(), injects the
 * @BindView fields (clicks of click=true views go to widgetClick), then
 * initData() and initWidget().
 */
package org.kymjs.kjframe;

import java.lang.reflect.Field;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJActivityStack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public abstract class KJActivity extends Activity implements View.OnClickListener {

	public Activity aty;

	public abstract void setRootView();

	public void initData() {
	}

	public void initWidget() {
	}

	public void widgetClick(View v) {
	}

	@Override
	public void onClick(View v) {
		widgetClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aty = this;
		KJActivityStack.create().addActivity(this);
		setRootView();
		bindViews();
		initData();
		initWidget();
	}

	private void bindViews() {
		for (Class<?> c = getClass(); c != KJActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				BindView bind = field.getAnnotation(BindView.class);
				if (bind == null) {
					continue;
				}
				View view = findViewById(bind.id());
				if (view == null) {
					throw new IllegalStateException("No view for " + field);
				}
				try {
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (bind.click()) {
					view.setOnClickListener(this);
				}
			}
		}
	}

	public void showActivity(Activity aty, Class<?> cls) {
		aty.startActivity(new Intent(aty, cls));
	}

	@Override
	protected void onDestroy() {
		KJActivityStack.create().finishActivity(this);
		super.onDestroy();
	}
}
