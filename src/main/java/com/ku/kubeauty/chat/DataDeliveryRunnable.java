/*
 * Packages a request with its result data so the activity's completion handler can be posted and
 * run later; run just hands both to handleComplete unchanged.
 */
package com.ku.kubeauty.chat;

class DataDeliveryRunnable implements Runnable {
    final BaseApiActivity activity;
    private final com.sea_monster.e.a_2 request;
    private final Object data;

    DataDeliveryRunnable(BaseApiActivity baseApiActivity, com.sea_monster.e.a_2 request, Object data)
    {
        this.activity = baseApiActivity;
        this.request = request;
        this.data = data;
    }

    public void run()
    {
        activity.handleComplete(request, data);
    }
}
