/*
 * Pull-to-refresh and load-more for the sign-up list. Both work only through MySignUpActivity's
 * start, datas and adapter fields.
 */
package com.ku.kubeauty.ui;

import android.widget.ListView;

import com.ku.kubeauty.widght.listview.PullRefreshListView;

//刷新我们报名的列表的listener
class SignupListRefreshListener implements PullRefreshListView.OnRefreshListener<ListView> {
    final MySignUpActivity activity;
    SignupListRefreshListener(MySignUpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh(PullRefreshListView<ListView> refreshView) {
        // Without an adapter nothing is reloaded, but the refresh indicator is still closed below.
        if (activity.adapter != null) {
            // The adapter first redraws with the rows it already has, then mySignup reloads from
            // offset 0.
            activity.adapter.refreshdata(activity.datas);
            // start 0 is the value SignListRefreshCallback treats as replace rather than append.
            activity.start=0;
            activity.mySignup();
        }
        activity.signlist.finishRefresh();
    }

    @Override
    public void onLoadMore(PullRefreshListView<ListView> refreshView) {

        if (activity.datas != null) {
            if(activity.datas.size()==0){
                // With an empty list, load-more fetches from offset 0 again.
                activity.start=0;
            }else {
                // The next offset is the number of rows already held, e.g. 20 loaded rows give
                // start 20.
                activity.start= activity.datas.size();
            }

        }
        if (activity.adapter != null) {
            // refresh is only asked for when an adapter exists, even though start was already
            // moved.
            activity.refresh();
        }

        // More-data is switched off after every load-more, whatever comes back.
        activity.signlist.setHasMoreData(false);
        activity.signlist.finishLoadMore();
    }
}
