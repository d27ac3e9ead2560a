/*
 * Lists the photos the user has published in a pull-to-refresh list, paging with the start offset
 * and a fixed size of 10. setRootView loads the first page through getPhoto behind a loading
 * dialog, while refresh posts the same request without a dialog and with a different callback.
 * Both callbacks and SignListRefreshListener are given this instance and share datas, adapter,
 * start and noMore with it. On destroy the activity broadcasts REFRESH_ADAPTER, one of the actions
 * MyPublishDetailActivity listens for.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.PhotoListAdapter;
import com.ku.kubeauty.bean.ShowPhotoListBean;
import com.ku.kubeauty.bean.ShowPhotoListParse;
import com.ku.kubeauty.utils.Constant;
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
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class MySignActivity extends KJActivity {

	@BindView(click = true, id = R.id.titlebar_ll_left)
	private LinearLayout linear_left;
	@BindView(click = true, id = R.id.titlebar_ll_right)
	private LinearLayout linear_right;
	@BindView(id = R.id.mysign_list)
	PullToRefreshList list;
	 

	List<ShowPhotoListBean> datas = null;
	PhotoListAdapter adapter;
	ListView mListView;
	boolean noMore;
	/**
	 * Returns null if the JSON is malformed or the "data" value cannot be parsed as a list, so
	 * callbacks must check for null.
	 */
	final List<ShowPhotoListBean> parseShowPhotoListBeanData(String json) {
		JSONObject jsonObject;
		List<ShowPhotoListBean> photoList = null;
		try {
			jsonObject = new JSONObject(json);
			photoList = ShowPhotoListParse.parseArray(jsonObject
					.getString("data"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return photoList;
	}

	/**
	 * Paging offset sent with every request; the first load sends 0 and asks for size 10.
	 */
	int start = 0;

	@Override
	public void initWidget() {

		((TextView) findViewById(R.id.titlebar_tv_center)).setText("我晒的照片");

		mListView = list.getRefreshView();
		// A transparent divider drawable stops lines from being drawn between rows.
		mListView.setDivider(new ColorDrawable(android.R.color.transparent));
		((PullFooterLayout) list.getFooterLoadingLayout()).setNoMoreDataText("有一种爱叫做放手");
		// Enables the pull-to-load footer, whose text is set just above for the no-more-data
		// state.
		list.setPullLoadEnabled(true);
		list.setOnRefreshListener(new SignListRefreshListener(this));
		super.initWidget();
	}

	public void getPhoto() {
		KJHttp kjh = new KJHttp();
		HttpParams params = new HttpParams();
		// The token is chosen in three cases: no stored preference sends an empty token; otherwise
		// the application's user-info token is sent; if that is null, a toast is shown and an
		// empty token is still sent.
		if (PreferenceHelper.readString(aty, "name", "token") == null) {
			params.put("token", "");
		} else if (MyApplication.getInstance().getUserinfo().getToken() != null) {
			params.put("token", MyApplication.getInstance().getUserinfo().getToken());
		} else {
			ViewInject.toast("登录已过期");
			params.put("token", "");
		}
		DialogHelper.showLoadingDialog(aty, "正在加载...", false);
		params.put("start", start);
		params.put("size", 10);
		kjh.post("http://203.0.113.1:8888/Plan/photo/myPublish.plan", params,
				new SignPhotoListCallback(this));
		kjh.cleanCache();
	}

	/**
	 * Same request and token rules as getPhoto, but without the loading dialog and answered by
	 * SignPhotoLoadCallback.
	 */
	public void refresh() {
		KJHttp kjh = new KJHttp();
		HttpParams params = new HttpParams();
		if (PreferenceHelper.readString(aty, "name", "token") == null) {
			params.put("token", "");
		} else if (MyApplication.getInstance().getUserinfo().getToken() != null) {
			params.put("token", MyApplication.getInstance().getUserinfo().getToken());
		} else {
			ViewInject.toast("登录已过期");
			params.put("token", "");
		}
		params.put("start", start);
		params.put("size", 10);
		kjh.post("http://203.0.113.1:8888/Plan/photo/myPublish.plan", params,
				new SignPhotoLoadCallback(this));
		kjh.cleanCache();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.act_mysign);

		// Called before the widgets are set up, so the request may be in flight while initWidget
		// runs.
		getPhoto();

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sent after the screen is gone, so registered receivers can reload their data.
		Intent intent = new Intent();
		intent.setAction(Constant.REFRESH_ADAPTER);
		aty.sendBroadcast(intent);
	}

}
