/*
 * Shows a list of image URLs, one ImageView per row, each loaded through KJBitmap. The list starts
 * empty or is the caller's list held by reference. refreshData swaps in a new list and redraws.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ku.kubeauty.R;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class RealRegisterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> urls;
	Context context;
	/**
	 * Shared across calls and reassigned on every getView, so it only means anything during one
	 * bind.
	 */
	ImageHolder holder;
	private KJBitmap bitmap;

	public RealRegisterAdapter(Context context) {
		urls = new ArrayList<String>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public RealRegisterAdapter(List<String> urls, Context context) {
		super();
		// urls is held by reference and must not be null, because getCount reads its size.
		this.urls = urls;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new KJBitmap is created on every getView call.
		bitmap = new KJBitmap();
		if (view == null) {
			view = inflater.inflate(R.layout.photo_item, null);
			holder = new ImageHolder();
			holder.productImage = (ImageView) view.findViewById(R.id.product);

			view.setTag(holder);
		} else {
			holder = (ImageHolder) view.getTag();
		}

		// 设置图片
		bitmap.display(holder.productImage, urls.get(position));

		return view;
	}

	/**
	 * Replaces the reference without copying. A null list would make getCount throw.
	 */
	public void refreshData(List<String> urls) {
		this.urls = urls;
		notifyDataSetChanged();
	}

	class ImageHolder {
		ImageView productImage;
	}

}
