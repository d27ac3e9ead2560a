/*
 * Lists the comments for one activity, whose id arrives in the intent under Constant.DATA_KEY, and
 * posts new comments from the bottom bar. initData creates the HTTP client and reads the id.
 * initWidget then requests the list, which CommentsCallback handles, and it needs both values set.
 * If no token is stored, onCreate also opens the login screen. Sending trims the input, rejects
 * empty text and posts it through CommentSendCallback together with the activity id.
 */
package com.ku.kubeauty.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.CommentsListAdapter;
import com.ku.kubeauty.bean.CommentsListBean;
import com.ku.kubeauty.bean.CommentsListParse;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

// 评论
public class CommentsActivity extends KJActivity {
	@BindView(id = R.id.comments_listview)
	ListView mListView;
	CommentsListAdapter adapter;
	@BindView(id = R.id.comments_bottombar_edit)
	EditText comments_bottombar_edit;
	@BindView(id = R.id.comments_bottmbar_imgbtn, click = true)
	private ImageButton comments_bottmbar_imgbtn;

	private HttpParams params;
	private String contentEdt;
	private final KJBitmap kjb = new KJBitmap();

	@BindView(id = R.id.titlebar_img_btn1, click = true)
	private ImageButton titlebar_img_btn1;
 
	private int actId = 0;
	KJHttp kjh;

	/**
	 * 初始化数据，获取评论列表
	 */
	final void initdata(int actid) {
		// A fresh params object per request keeps keys from an earlier send, such as token or
		// content, out of the list request.
		params = new HttpParams();
		params.put("activityid", actid);
		DialogHelper.showLoadingDialog(CommentsActivity.this, "正在加载...", false);
		kjh.post("http://203.0.113.10:8888/Plan/activity/reviewList.plan", params,
				new CommentsCallback(this));
	}

	/**
	 * 解析评论列表
	 */
	final List<CommentsListBean> parseCommentsListData(String json) {
		try {
			JSONObject jobj = new JSONObject(json);
			String data = jobj.getString("data");
			return CommentsListParse.parseArray(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.act_comments);
	}

	@Override
	public void initData() {
		super.initData();
		HttpConfig config = new HttpConfig();
		// A cache time of 0 stops list requests from being answered from cache, so a newly posted
		// comment can appear on reload.
		config.cacheTime = 0;
		kjh = new KJHttp(config);
		actId = getIntent().getIntExtra(Constant.DATA_KEY, 0);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mListView.setDivider(new ColorDrawable(android.R.color.transparent));
		comments_bottombar_edit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		initdata(actId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The stored default is an empty string, so an empty token means not logged in. The
		// activity registers itself with the application before the login screen opens, and it
		// stays open behind that screen.
		String token = PreferenceHelper.readString(aty, "name", "token", "");
		if (token == null || token.equals("")) {
			MyApplication.getInstance().setAct(this);
			Intent it = new Intent();
			it.setClass(aty, LoginActivity.class);
			startActivity(it);
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		Intent it;
		switch (v.getId()) {
		case R.id.titlebar_img_btn1:
			it=new Intent();
			// Before closing, a broadcast lets receivers of ACTION_DETAIL_REFRESH reload the
			// detail screen.
			it.setAction(Constant.ACTION_DETAIL_REFRESH);
			sendBroadcast(it);
			finish();
			break;
		case R.id.comments_bottmbar_imgbtn:
			// The send button always passes 0 as replyid.
			sendMsg(actId,0);
			break;
		}
	}

	/**
	 * 输入的评论内容并发出
	 */
	private void sendMsg(int actId,int replyid) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Input is trimmed, so text made only of whitespace counts as empty: it shows a toast and
		// sends no request.
		contentEdt = comments_bottombar_edit.getText().toString().trim();
		if (contentEdt.equals("")) {
			Toast.makeText(CommentsActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
		} else {
			params = new HttpParams();
			String token = PreferenceHelper.readString(aty, "name", "token", "");
			
			params.put("token", token);
			params.put("activityid", actId);
			params.put("content", contentEdt);
			params.put("replyid", replyid);
			DialogHelper.showLoadingDialog(CommentsActivity.this, "正在发送...", false);
			// actId is passed to the callback together with the activity, for use when the reply
			// arrives.
			kjh.post("http://203.0.113.10:8888/Plan/activity/review.plan", params,
					new CommentSendCallback(this, actId));
		}
	}

}
