package com.ku.kubeauty.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ku.kubeauty.bean.ImageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Item click handler for the grid of the row at index. It reads that row's images, which the
 * adapter has just parsed when the listener is made.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoListAdapter adapter;
	private final int index;
	private final List<ImageListBean> images;

	PhotoItemClickListener(PhotoListAdapter adapter, int index) {
		super();
		this.adapter = adapter;
		this.index = index;
		this.images = adapter.urlsImageListBean;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<String> imageIds = new ArrayList<String>();
		for (int i = 0; i < images.size(); i++) {
			imageIds.add(images.get(i).getUrl());
		}
	}

}
