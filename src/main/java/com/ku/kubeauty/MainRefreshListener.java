package com.ku.kubeauty;

import android.widget.ListView;

import com.ku.kubeauty.widght.listview.PullRefreshListView;

class MainRefreshListener implements PullRefreshListView.OnRefreshListener<ListView>
{
    MainRefreshListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullRefreshListView<ListView> listView)
    {
        if (activity.adapter1 != null)
        {
            activity.index = 0;
            activity.initPageList();
        }
        if (activity.adapter2 != null)
        {
            activity.index = 0;
            activity.initPhotoList();
        }
        activity.mRefreshLayout.onPullDownRefreshComplete();
    }

    @Override
    public void onLoadMore(PullRefreshListView<ListView> listView)
    {
        if ((activity.adapter1 != null) && (activity.listData != null))
        {
            if (activity.listData.size() == 0)
                activity.index = 0;
            else
                activity.index = activity.listData.size();
            activity.refresh();
        }
        if ((activity.adapter2 != null) && (activity.photolistData != null))
        {
            if (activity.photolistData.size() == 0)
                activity.index = 0;
            else
                activity.index = activity.photolistData.size();
            activity.refresh2();
        }
        activity.mRefreshLayout.setHasMoreData(false);
        activity.mRefreshLayout.onPullUpRefreshComplete();
    }

    final MainActivity activity;
}
