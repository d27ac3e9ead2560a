/*
 * Shows the user's notification messages in a pull-to-refresh list with paging and deletion by
 * long press. initWidget creates a cache-free KJHttp, the shared params, an empty message list and
 * the receiver registration, wires the list listeners, then loads the first page with getData.
 * getData and refresh read the start and size fields and pass the replies to NoticeListCallBack
 * and NoticePageCallBack, which get this activity. On destroy it sets the user's unread count to
 * zero and broadcasts ACTION_REFRESH_CENTER so the person centre can redraw.
 */
package com.ku.kubeauty.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.NoticeAdapter;
import com.ku.kubeauty.bean.NoticeBean;
import com.ku.kubeauty.bean.NoticeParser;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.listview.PullFooterLayout;
import com.ku.kubeauty.widght.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;

/**
 * 消息中心界面
 */
public class NoticeActivity extends KJActivity {

    @BindView(click = true, id = R.id.titlebar_notice_content1)
    private RadioButton radio_left;
    @BindView(click = true, id = R.id.titlebar_notice_content2)
    private RadioButton radio_right;
    @BindView(click = true, id = R.id.notice_titlebar_left)
    private RelativeLayout notice_titlebar_left;
    @BindView(id = R.id.lv_list)
    PullToRefreshList lv_list;
    /**
     * Broadcast action that makes the receiver below reload the list; it is static and not final,
     * so other code can read or reassign it.
     */
    public static String ACTION_REFRESH = "action_refresh";
    /**
     * start and size are sent as the paging parameters of every list request; size is fixed at 10.
     */
    int start = 0;
    private int size = 10;
    List<NoticeBean> mDatas;
    NoticeAdapter adapter;
    ListView mListView = null;
    KJHttp http;
    HttpParams params;
    boolean noMore;

    /**
     * 解析json → List<NoticeBean>
     */
    final List<NoticeBean> parsePageListData(String jsonStr) {
        // Returns null when the reply is not JSON or has no "data" key; otherwise NoticeParser
        // builds the list from that value's text.
        List<NoticeBean> resultArray = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String data = jsonObject.getString("data");
            resultArray = NoticeParser.parseArray(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultArray;
    }

    final void refresh() {
        // A fresh params object is built here, so only start, size and token are sent. getData
        // instead reuses the shared params.
        params = new HttpParams();
        params.put("start", start);
        params.put("size", size);
        params.put("token", MyApplication.getInstance().getUserinfo().getToken());
        DialogHelper.showLoadingDialog(this, "正在加载...", false);
        http.post("http://203.0.113.10:8888/Plan/message/list.plan", params, new NoticePageCallBack(this));
    }

    /**
     * 网络请求-通知消息的删除
     */
    public void deleteMsg(int message_id) {
        // Puts the token and message id into the shared params, so http and params must already
        // exist, and any keys left from earlier requests are sent too. The cache is cleared after
        // posting.
        params.put("token", MyApplication.getInstance().getUserinfo().getToken());
        params.put("messageid", message_id);
        http.post("http://203.0.113.10:8888/Plan/message/remove.plan", params, new NoticeDeleteCallBack(this));
        http.cleanCache();
    }

    /**
     * http请求-消息列表
     */
    public void getData() {
        // The adapter reference is dropped before the first-page request is posted.
        adapter = null;
        params.put("token", MyApplication.getInstance().getUserinfo().getToken());
        params.put("start", start);
        params.put("size", size);
        DialogHelper.showLoadingDialog(aty, "正在加载...", false);
        http.post("http://203.0.113.10:8888/Plan/message/list.plan", params,
                new NoticeListCallBack(this));
        http.cleanCache();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initWidget() {
        super.initWidget();
        HttpConfig config = new HttpConfig();
        // 不使用缓存
        config.cacheTime = 0;
        http = new KJHttp(config);
        params = new HttpParams();
        mDatas = new ArrayList<NoticeBean>();
        start = 0;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH);
        // Registered here and unregistered in onDestroy.
        registerReceiver(mBroadcastReceiver, filter);
        // Long presses and the list divider apply to the inner ListView, while pull gestures stay
        // on the PullToRefreshList wrapper.
        mListView = lv_list.getRefreshView();
        lv_list.setPullLoadEnabled(true);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_d7d7d7)));
        /** 加载到底的情形 */
        PullFooterLayout pullToRefreshFooter = (PullFooterLayout) lv_list.getFooterLoadingLayout();
        pullToRefreshFooter.setNoMoreDataText("没有更多数据了");
        /**
         * 设置监听器
         */
        /** 1.上拉加载更多，下拉刷新 */
        lv_list.setOnRefreshListener(new NoticeRefreshListener(this));
        /** 2.消息长按监听 */
        mListView.setOnItemLongClickListener(new NoticeLongClickListener(this));

        // Runs last, after the client, params and list are ready, because getData uses them.
        getData();
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new NoticeRefreshReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        Intent intent = new Intent();
        intent.setAction(PersonCenterActivity.ACTION_REFRESH_CENTER);
        // The unread count is zeroed before the broadcast goes out, so the person centre reads
        // zero from this source when it redraws.
        MyApplication.getInstance().getUserinfo().setUnreadmsg(0);
        sendBroadcast(intent);
    }

    /**
     * 设置数据展现形式
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.act_notice);
    }

    /**
     * 事件监听器
     */

    @Override
    public void widgetClick(View v) {
        // The left tab is bound for clicks but has no case here, so its taps only reach the base
        // handler.
        switch (v.getId()) {
            case R.id.notice_titlebar_left:
                this.finish();
                break;
            /** 群组 */
            case R.id.titlebar_notice_content2:
                showActivity(aty, ChatGroupActivity.class);
                // Opening the group screen and finishing this one makes the two tabs replace each
                // other.
                finish();
                break;
        }
        super.widgetClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
