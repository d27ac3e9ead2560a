/*
 * Shows the user's discussion groups, fetched from the server as a page of JSON and shown in a
 * pull-to-refresh list. initData builds the HTTP client and shared request parameters, registers
 * two broadcast receivers and makes the first load. The response callbacks use parsePageListData
 * to turn the reply into beans. Opening a row goes through jumpChatGroup, which stores the group
 * in static Constant fields before starting a RongIM group conversation. The receivers are removed
 * in onDestroy, which also clears the cached unread count and asks the person center to refresh.
 */
package com.ku.kubeauty.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.GroupAdapter;
import com.ku.kubeauty.bean.GroupDataBean;
import com.ku.kubeauty.bean.GroupParser;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.listview.PullFooterLayout;
import com.ku.kubeauty.widght.listview.PullToRefreshList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;

/***
 * 讨论组
 */
@SuppressLint("ResourceAsColor")
public class ChatGroupActivity extends KJActivity {
	@BindView(id = R.id.chat_list)
	PullToRefreshList lv_list;
	HttpConfig config;
	KJHttp http;
	List<GroupDataBean> datas;
	GroupAdapter adapter;
	HttpParams params;
	/**
	 * Paging offset and page size sent with every list request; initData resets start to 0 before
	 * the first load.
	 */
	int start = 0;
	int size = 50;
	@BindView(id = R.id.titlebar_notice_content1, click = true)
	private RadioButton radio_left;
	@BindView(id = R.id.titlebar_notice_content2, click = true)
	private RadioButton radio_right;
	@BindView(id = R.id.notice_titlebar_left, click = true)
	private RelativeLayout notice_titlebar_left;
	ListView mListView = null;
	private UnreadMessageReceiver mBroadcastMsgReceiver;
	/**
	 * Created with the activity but only registered in initData, while onDestroy unregisters it
	 * unconditionally, so initData must have run before the activity is destroyed.
	 */
	private BroadcastReceiver mBroadcastReceiver = new GroupRefreshReceiver(this);

	@Override
	public void setRootView() {
		setContentView(R.layout.act_chatgroup);
	}

	/**
	 * name must not be null. An empty name stores a default title in Constant.GroupName, but the
	 * original (possibly empty) name is still what is passed to startConversation.
	 */
	final void jumpChatGroup(int groupId, String name) {
		if (name.equals("")) {
			Constant.GroupName = "讨论组";
		} else {
			Constant.GroupName = name;
		}
		Constant.GroupId = groupId;
		RongIM.getInstance().startConversation(ChatGroupActivity.this,
				Conversation.ConversationType.GROUP, String.valueOf(groupId),
				name);
	}

	/**
	 * Returns null on any failure, including a reply without a "data" key, so callers must check
	 * for null before using the list.
	 */
	final List<GroupDataBean> parsePageListData(String json) {
		try {
			JSONObject jobj = new JSONObject(json);
			String data = jobj.getString("data");
			return GroupParser.parseArray(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.notice_titlebar_left:
			finish();
			break;
		// The left tab switches to the notice screen and closes this one; the right tab is this
		// screen, so its click does nothing.
		case R.id.titlebar_notice_content1:

			startActivity(new Intent(this, NoticeActivity.class));
			finish();
			break;
		case R.id.titlebar_notice_content2:
			break;
		}
		super.widgetClick(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
		if (mBroadcastMsgReceiver != null) {
			unregisterReceiver(mBroadcastMsgReceiver);
		}
		
		Intent it = new Intent();
		it.setAction(PersonCenterActivity.ACTION_REFRESH_CENTER);
		// Unread messages count as seen once this screen closes, so the cached count is zeroed
		// before the person center is told to refresh.
		MyApplication.getInstance().getUserinfo().setUnreadmsg(0);
		sendBroadcast(it);
	}

	/**
	 * Unlike getGroup, this shows a blocking loading dialog and clears the HTTP cache. It reuses
	 * the shared params object, so the token, start and size keys are overwritten on each call.
	 */
	final void refresh() {
		params.put("token",
				PreferenceHelper.readString(aty, "name", "token"));
		params.put("start", start);
		params.put("size", size);
		DialogHelper.showLoadingDialog(ChatGroupActivity.this, "正在加载...", false);
		http.post("http://203.0.113.10:8888/Plan/group/list.plan", params,
				new GroupRefreshCallback(this));
		// The cache is cleared right after the request is queued, not when its response arrives.
		http.cleanCache();
	}

	public void getGroup() {
		params.put("token",
				PreferenceHelper.readString(aty, "name", "token"));
		params.put("start", start);
		params.put("size", size);
		http.post("http://203.0.113.10:8888/Plan/group/list.plan", params, new GroupLoadCallback(this));
	}

	@Override
	public void initData() {
		super.initData();
		IntentFilter refreshGroupFilter = new IntentFilter();
		refreshGroupFilter.addAction(Constant.ACTION_REFRESH_GROUP);
		registerReceiver(mBroadcastReceiver, refreshGroupFilter);
		// 收到新消息
		IntentFilter mignoreUnreadFilter = new IntentFilter();
		mignoreUnreadFilter.addAction("action_ku_receive_message");
		if (mBroadcastMsgReceiver == null)
			mBroadcastMsgReceiver = new UnreadMessageReceiver();
		registerReceiver(mBroadcastMsgReceiver, mignoreUnreadFilter);

		// The client and params must exist before getGroup runs at the end of this method.
		config = new HttpConfig();
		http = new KJHttp(config);
		params = new HttpParams();
		// The right tab is checked because this screen is the group tab.
		radio_right.setChecked(true);
		start = 0;
		datas = new ArrayList<GroupDataBean>();
		mListView = lv_list.getRefreshView();
		lv_list.setPullLoadEnabled(true);
		mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_d7d7d7)));
		((PullFooterLayout) lv_list.getFooterLoadingLayout())
				.setNoMoreDataText("已经没有了喔~");
		lv_list.setOnRefreshListener(new GroupRefreshListener(this));

		mListView
				.setOnItemClickListener(new GroupItemClickListener(this));

		getGroup();
	}

	/**
	 * 未读消息刷新 BroadcastReceiver
	 */
	private class UnreadMessageReceiver extends BroadcastReceiver {

		/**
		 * When a new message arrives, the adapter is set again and notified so that the rows
		 * redraw their unread state. Nothing happens until the first load has created the adapter.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_ku_receive_message")) {
				KJLoger.debug("刷新未读消息");
				if (adapter != null) {
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged(); // 刷新讨论组列表
				}
			}
		}
	}
}
