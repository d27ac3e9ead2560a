/*
 * HTTP callback for the photo list of ActShowPhotoActivity. It parses the response into
 * ShowPhotoListBean rows and either appends them as a further page or replaces the list. It then
 * creates the adapter on first use or refreshes it.
 */
package com.ku.kubeauty.ui;

import com.ku.kubeauty.adapter.PhotoListAdapter;
import com.ku.kubeauty.bean.ShowPhotoListBean;

import java.util.List;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.ViewInject;

class ShowPhotoRefreshCallBack extends HttpCallBack {
	final ActShowPhotoActivity activity;
	ShowPhotoRefreshCallBack(ActShowPhotoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFailure(int errorNo, String strMsg) {
		// Shows the connection toast before the base failure handling runs.
		ViewInject.toast("无法连接服务器!");
		super.onFailure(errorNo, strMsg);
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);		
		// A null body leaves the refresh indicator running.
		if(t!=null){
			activity.showphotoList.finishRefresh();	
			// With datas null, nothing is shown or refreshed.
			if(activity.datas!=null){
				// Append only for a later page of a non-empty list; otherwise replace.
				if(activity.datas.size()>0&&activity.start!=0){
					// Example: with 10 rows held and start at 10, a page of 10 is added one by
					// one, giving 20 rows.
					List<ShowPhotoListBean> page = activity.parseShowPhotoListBeanData(t);
				      for(int i=0;i<page.size();i++){		
				    	  activity.datas.add(page.get(i));				    	  
				    }		
				}else{
					// Replacing swaps in a new list object, so the adapter must then be handed
					// activity.datas again.
					activity.datas = activity.parseShowPhotoListBeanData(t);
				}
			// The adapter is created once, then refreshed with the same list.
			if (activity.adapter == null) {
				activity.adapter = new PhotoListAdapter(activity.aty, activity.datas);
				activity.mListView.setAdapter(activity.adapter);
			} else {
				activity.adapter.refreshdata(activity.datas);
			}
			
		}
	}	
   }
}
