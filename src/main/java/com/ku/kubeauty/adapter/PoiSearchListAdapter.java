/*
 * Lists place search results, showing each PoiSearchInfo's name and address in a row. notifyTip
 * holds a chosen position, and getView compares each bound row against it and logs the result.
 * refresh swaps the backing list and redraws.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.PoiSearchInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchListAdapter extends BaseAdapter {
	private final Context cxt;
	private List<PoiSearchInfo> datas;
	/**
	 * -1 matches no row, because positions start at 0.
	 */
	private int notifyTip;

	public PoiSearchListAdapter(Context cxt, List<PoiSearchInfo> datas) {
		super();
		this.cxt = cxt;
		this.datas = (datas == null ? new ArrayList<PoiSearchInfo>(0) : datas);
		notifyTip = -1;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiSearchInfo info = datas.get(position);
		PoiHolder holder;
		View view;
		if (convertView == null) {
			view = View.inflate(cxt, R.layout.item_poisearch, null);
			holder = new PoiHolder();
			holder.layout = (LinearLayout) view.findViewById(R.id.poisearch_layout);
			holder.cityNameText = (TextView) view.findViewById(R.id.txt_city_name);
			holder.addressText = (TextView) view.findViewById(R.id.txt_address_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PoiHolder) convertView.getTag();
		}

		// String.valueOf shows a null name or address as "null" rather than throwing.
		holder.cityNameText.setText(String.valueOf(info.getName()));
		holder.addressText.setText(String.valueOf(info.getAddress()));
		
		// The match only prints a log line. The row's views are not changed.
		if (notifyTip == position)
			System.out.println("选上");
		else
			System.out.println("未选上");
		
		return view;
	}

	public void refresh(List<PoiSearchInfo> list) {
		list = (list == null ? new ArrayList<PoiSearchInfo>(0) : list);
		datas = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Does not call notifyDataSetChanged, so rows are compared against the new value only when
	 * they are next bound.
	 */
	public void setNotifyTip(int notifyTip) {
		this.notifyTip = notifyTip;
	}

	static class PoiHolder {
		LinearLayout layout;
		TextView cityNameText;
		TextView addressText;
	}
}
