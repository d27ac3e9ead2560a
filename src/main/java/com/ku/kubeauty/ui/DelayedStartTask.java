/*
 * Runnable whose run blocks its thread for START_DELAY, one second, before returning.
 */
package com.ku.kubeauty.ui;

/**
 * The guide's start pause, run on its own thread when the guide opens: it waits the length of
 * the start screen and leaves the screen to the activity that initData or the login retry opens.
 */
class DelayedStartTask implements Runnable {
    static final long START_DELAY = 1000L;

    final GuideActivity activity;

    DelayedStartTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(START_DELAY);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread's owner can still see the interruption;
            // the wait then ends early.
            Thread.currentThread().interrupt();
        }
    }
}
