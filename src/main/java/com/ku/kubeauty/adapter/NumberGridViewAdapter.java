/*
 * Shows group members in a grid, with each cell binding a UserNumberBean's username and avatar
 * URL. The list either starts empty or is the caller's list held by reference. refreshData copies
 * the given entries into that same list and redraws.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.UserNumberBean;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class NumberGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private final KJBitmap kjb = new KJBitmap();// 初始化bitmap对象
	Drawable loading;
	List<UserNumberBean> members;

	public NumberGridViewAdapter(Context context) {
		mContext = context;
		members = new ArrayList<UserNumberBean>();
	}

	/**
	 * The caller's list is held by reference, so refreshData later clears and refills that very
	 * list.
	 */
	public NumberGridViewAdapter(Context context, List<UserNumberBean> members) {
		mContext = context;
		this.members = members;
	}

	/**
	 * 成员数量
	 * 
	 * @return
	 */
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the boxed position, not the member bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 每项获取
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GridHolder holder;
		if (convertView == null) {
			holder = new GridHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.image_group_item, parent, false);
			holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}
		// 设置名字和头像
		holder.nameText.setText(members.get(position).getUsername());
		// The avatar URL is loaded asynchronously into the cell's ImageView by the shared
		// KJBitmap.
		kjb.display(holder.headImage, members.get(position).getUrl());
		return convertView;
	}

	/**
	 * list must not be null, because addAll on null throws.
	 */
	public void refreshData(List<UserNumberBean> list) {
		// Copying first keeps the entries when list is members itself, because clear would
		// otherwise empty both.
		List<UserNumberBean> given = new ArrayList<UserNumberBean>(list);
		members.clear();
		members.addAll(given);
		notifyDataSetChanged();
	}

	/**
	 * 九宫格格式
	 */
	static class GridHolder {
		ImageView headImage; // 头像
		TextView nameText; // 名字
	}

}
