/*
 * Lists the activities the user has joined, paging 10 at a time from start. setRootView makes the
 * first load through mySignup behind a loading dialog and hands SignListLoadCallback both this
 * activity and the KJHttp it used. refresh posts to the same endpoint with SignListRefreshCallback
 * and clears its client's cache. Pull gestures and item taps go to listener classes built with
 * this instance, which share datas, adapter, mListView and start with it.
 */
package com.ku.kubeauty.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.MyPublishAdapter;
import com.ku.kubeauty.bean.PageListBean;
import com.ku.kubeauty.bean.PageListParse;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.listview.PullFooterLayout;
import com.ku.kubeauty.widght.listview.PullToRefreshList;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class MySignUpActivity extends KJActivity {
	@BindView(click = true, id = R.id.titlebar_ll_left)
	private LinearLayout linear_left;
	@BindView(id = R.id.publish_list)
	PullToRefreshList signlist;
	List<PageListBean> datas;
	MyPublishAdapter adapter;
	@Override
	public void initWidget() {
		((TextView) findViewById(R.id.titlebar_tv_center)).setText("我参加的");
		// mListView is set here from the pull list, so listeners that use it only work after
		// initWidget.
		mListView = signlist.getRefreshView();
		mListView.setDivider(new ColorDrawable(android.R.color.transparent));
		signlist.setPullLoadEnabled(true);
		((PullFooterLayout) signlist.getFooterLoadingLayout()).setNoMoreDataText("没有更多数据了");
		signlist.setOnRefreshListener(new SignupListRefreshListener(this));
		mListView.setOnItemClickListener(new SignupItemClickListener(this));
		super.initWidget();
	}

	/**
	 * Returns null when the JSON or its "data" value cannot be parsed, so callbacks must check for
	 * null.
	 */
	final List<PageListBean> parsePageListData(String json) {
		JSONObject jsonObject;
		List<PageListBean> pageList = null;
		try {
			jsonObject = new JSONObject(json);
			pageList = PageListParse.parseArray(jsonObject.getString("data"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageList;
	}

	ListView mListView;

	@Override
	public void initData() {
		super.initData();
	}

	/**
	 * Offset sent with every page request; the first call sends 0 with size 10.
	 */
	int start = 0;

	/**
	 * Always sends the application's user-info token, unlike mySignup, which reads the stored
	 * preference.
	 */
	final void refresh() {
		KJHttp kjh = new KJHttp();
		HttpParams params = new HttpParams();
		params.put("token", MyApplication.getInstance().getUserinfo().getToken());
		params.put("start", start);
		params.put("size", 10);
		DialogHelper.showLoadingDialog(this, "正在加载...", false);
		kjh.post("http://203.0.113.1:8888/Plan/activity/personHistory.plan", params,
				new SignListRefreshCallback(this));
		kjh.cleanCache();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.act_mypublish);

		mySignup();
	}

	public void mySignup() {
		KJHttp kjh = new KJHttp();
		HttpParams params = new HttpParams();
		// Reads with an empty-string default, so the token is added only when a non-empty one is
		// stored; otherwise the request goes out with no token.
		if (!PreferenceHelper.readString(aty, "name", "token", "").equals("")) {
			params.put("token", PreferenceHelper.readString(aty, "name", "token"));
		}
		params.put("start", start);
		DialogHelper.showLoadingDialog(aty, "正在加载...", false);
		params.put("size", 10);
		kjh.post("http://203.0.113.1:8888/Plan/activity/personHistory.plan", params,
				new SignListLoadCallback(this,kjh));
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_left:
			finish();
			break;
		}
		super.widgetClick(v);
	}
}
