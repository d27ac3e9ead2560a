package com.ku.kubeauty.adapter;

import android.view.View;

import com.ku.kubeauty.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the notice at position as rejected (accept -1) and passes the decision for index to
 * dealMessage.
 */
class RejectClickListener implements View.OnClickListener {
	
	final NoticeAdapter adapter;
	private final int index;
	private final int position;
	

	RejectClickListener(NoticeAdapter adapter,
			int position, int index) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.index = index;
	}


	@Override
    public void onClick(View v) {
	    adapter.holder = (NoticeAdapter.NoticeHolder) v.getTag();
	    adapter.holder.yesOrNoButton.setVisibility(View.GONE);
	    List<NoticeBean> mDatas=new ArrayList<NoticeBean>();
	    // Set first, so the list handed to dealMessage already holds -1.
	    adapter.mDatas.get(position).setAccept(-1);
	    for (int i = 0; i < adapter.mDatas.size(); i++) {
		mDatas.add(adapter.mDatas.get(i));
	    }
	    adapter.dealMessage(-1, index,adapter.mDatas);
    }
}
