package com.ku.kubeauty.chat;

import com.sea_monster.d.a;

/**
 * Carries a request and its error so handleFailure can run on whichever thread executes
 * this.
 */
class ErrorDeliveryRunnable implements Runnable {
    final BaseApiActivity activity;
    private final com.sea_monster.e.a_2 request;
    private final a error;

    ErrorDeliveryRunnable(BaseApiActivity baseApiActivity, com.sea_monster.e.a_2 request, a error)
    {
        this.activity = baseApiActivity;
        this.request = request;
        this.error = error;
    }

    public void run()
    {
        this.activity.handleFailure(this.request, this.error);
    }
}
