package com.ku.kubeauty.widght;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a rightward horizontal drag into a back press on the owning activity.
 */
public class SwipeBackGestureListener implements GestureDetector.OnGestureListener {

	BaseFragmentActivity activity;
	// set once this gesture has pressed back
	boolean backPressed;
	public SwipeBackGestureListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onDown(MotionEvent e) {
		backPressed = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Needs more than 100 px of rightward travel from the down point with under 60 px of
		// vertical drift. Leftward drags never trigger it, and one gesture presses back once.
		if (!backPressed && e2.getX() - e1.getX() > 100 &&  Math.abs(e1.getY() - e2.getY()) < 60) {
            backPressed = true;
            this.activity.onBackPressed();
            return true;
        }
        return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
