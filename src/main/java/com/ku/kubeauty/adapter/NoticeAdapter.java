/*
 * Lists booking messages and lets the user answer pending ones. getView binds each NoticeBean by
 * its type and accept value: a type 1 message with accept 0 gets agree and reject buttons, and
 * answered messages get an outcome label. The buttons' listeners are built with the adapter, row
 * position and message id. dealMessage shows a loading dialog and posts the answer with the user's
 * token to the server. DealResultCallBack receives the response along with the adapter and the
 * accept value. refresh and refreshdata swap the backing list and redraw.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.NoticeBean;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 用于显示预约消息，可同意或拒绝
 * 
 */
public class NoticeAdapter extends BaseAdapter {
	/**
	 * One image loader is shared by all rows and fetches each avatar URL into its RoundImageView.
	 */
	private KJBitmap bitmap = new KJBitmap();;
	List<NoticeBean> mDatas;
	Context context;
	/**
	 * The holder is kept as a field but is reset at the start of every getView, so it only means
	 * anything during a single bind.
	 */
	NoticeHolder holder = null;

	public NoticeAdapter(List<NoticeBean> mDatas, Context context) {
		super();
		this.mDatas = mDatas;
		this.context = context;
	}

	/**
	 * 处理预约信息
	 * 
	 * @param accept
	 *            1同意，-1拒绝
	 * @param messageid
	 *            消息ID
	 * @param beans
	 */
	public void dealMessage(final int accept, int messageid, List<NoticeBean> beans) {
		DialogHelper.showLoadingDialog(context, "正在处理....",false);
		
		HttpConfig config = new HttpConfig();
		config.cacheTime = 0;  //不缓存
		KJHttp httpClient = new KJHttp(config);
		HttpParams params = new HttpParams();
		// The token comes from the logged-in user held by MyApplication, so getUserinfo must
		// return non-null before this is called.
		params.put("token", MyApplication.getInstance().getUserinfo().getToken());
		params.put("messageid", messageid);
		params.put("accept", accept);
		// The callback is given the adapter and the accept value (1 or -1) so it can act on the
		// outcome.
		httpClient.post("http://203.0.113.10:8888/Plan/message/deal.plan", params, new DealResultCallBack(this, accept));
	}

	@Override
	public int getCount() {
		// mDatas must not be null here. The constructor stores it unchecked, but refresh and
		// refreshdata swap a null argument for an empty list.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers of getItem and getItemId get no bean or id. Rows are reached through mDatas and
		// the position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		holder = null;
		if (view == null) {
			holder = new NoticeHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_kjlistview, null);
			holder.userIcon = (RoundImageView) view.findViewById(R.id.img_notice_user);
			holder.applyText = (TextView) view.findViewById(R.id.txt_apply);
			holder.timeText = (TextView) view.findViewById(R.id.txt_notice_time);
			// applyTextCopy looks up the same id as applyText, so both fields point to one
			// TextView.
			holder.applyTextCopy = (TextView) view.findViewById(R.id.txt_apply);
			holder.usernameText = (TextView) view.findViewById(R.id.txt_notice_username);
			holder.noticeLayout = (LinearLayout) view.findViewById(R.id.linear_notice);
			holder.rejectButton = (Button) view.findViewById(R.id.btnReject);
			holder.agreeButton = (Button) view.findViewById(R.id.btnAgree);
			holder.yesOrNoButton = (Button) view.findViewById(R.id.btn_yesorno);
			// The buttons carry their row's holder, so a click acts on the row clicked.
			holder.rejectButton.setTag(holder);
			holder.agreeButton.setTag(holder);
			view.setTag(holder);
		} else {
			holder = (NoticeHolder) view.getTag();
		}
		// Rows are recycled, so the agree/reject bar and the outcome label are hidden first. The bar
		// is shown again only for a type 1 message with accept 0.
		holder.noticeLayout.setVisibility(View.GONE);
		holder.yesOrNoButton.setVisibility(View.GONE);
		//用户头像
		bitmap.display(holder.userIcon, mDatas.get(position).getUsericon());
		//申请内容
		holder.applyText.setText(mDatas.get(position).getContent());

		String name = mDatas.get(position).getUsername();
		String html;
		// A missing username falls back to "游客". For example, name null and message "申请加入" renders
		// an orange 游客 followed by black 申请加入.
		if (name == null) {
			html = "<font color='orange'>" + "游客" + "</font><font color='black'>" + mDatas.get(position).getMessage() + "</font>";
		} else {
			html = "<font color='orange'>" + mDatas.get(position).getUsername() + "</font><font color='black'>" + mDatas.get(position).getMessage() + "</font>";
		}

		holder.usernameText.setText(Html.fromHtml(html));
		holder.timeText.setText(mDatas.get(position).getCrtime());

		// The message id is captured as final so each row's listeners send the id of the row they
		// were built for.
		final int messageid = mDatas.get(position).getId(); // 消息体的ID

		// For type 0 the label shows 已同意 for accept 1 and 已拒绝 for -1, and is hidden for 0.
		if (mDatas.get(position).getType() == 0) {
			holder.yesOrNoButton.setVisibility(View.VISIBLE);
			if (mDatas.get(position).getAccept() == 1) { // 0未选择，1被同意，-1拒绝
				holder.yesOrNoButton.setText("已同意");
			} else if (mDatas.get(position).getAccept() == -1) {
				holder.yesOrNoButton.setText("已拒绝");
			} else if (mDatas.get(position).getAccept() == 0) {
				holder.yesOrNoButton.setVisibility(View.GONE);
			}
		} else if (mDatas.get(position).getType() == 1) {
			if (mDatas.get(position).getAccept() == 0) {// 表示未选择
				holder.noticeLayout.setVisibility(View.VISIBLE);
				// New listeners are made on each bind because the row view may have served another
				// position before.
				holder.rejectButton.setOnClickListener(new RejectClickListener(NoticeAdapter.this, position, messageid));
				holder.agreeButton.setOnClickListener(new AcceptClickListener(NoticeAdapter.this, position, messageid));
			} else if (mDatas.get(position).getAccept() == 1) { // 已同意
				holder.noticeLayout.setVisibility(View.GONE);
				holder.yesOrNoButton.setVisibility(View.VISIBLE);
				holder.yesOrNoButton.setText("已同意");
			} else if (mDatas.get(position).getAccept() == -1) { // 拒绝
				holder.noticeLayout.setVisibility(View.GONE);
				holder.yesOrNoButton.setVisibility(View.VISIBLE);
				holder.yesOrNoButton.setText("已拒绝");
			}
		}

		return view;
	}

	/**
	 * The old mDatas is cleared before it is replaced, which also empties that list for anyone
	 * else holding it. If list is mDatas itself, the adapter ends up empty.
	 */
	public void refresh(List<NoticeBean> list) {
		list = (list == null ? new ArrayList<NoticeBean>(0) : list);
		mDatas.clear();
		mDatas = list;
		notifyDataSetChanged();
	}


	/**
	 * Replaces the list without clearing the old one, so passing the current list back just
	 * redraws it.
	 */
	public void refreshdata(List<NoticeBean> list) {
		list = (list == null ? new ArrayList<NoticeBean>(0) : list);
		mDatas = list;
		notifyDataSetChanged();
	}

	class NoticeHolder {
		RoundImageView userIcon; // 用户头像
		TextView applyText; // 申请内容
		TextView timeText; // 时间
		TextView applyTextCopy; // 申请内容副本
		TextView usernameText; // 用户名
		LinearLayout noticeLayout; // 同意拒绝栏
		Button rejectButton;
		Button agreeButton;
		Button yesOrNoButton;
	}

}
