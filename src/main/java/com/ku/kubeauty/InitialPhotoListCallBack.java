/*
 * Handles the reply for MainActivity's photo list. On success it closes the progress dialog and
 * ends the pull-down refresh. It then parses the text with activity.parseShowPhotoListBeanData and
 * stores the page in activity.photolistData. Finally it binds activity.photoListAdapter to
 * activity.mListView, or refreshes it if it already exists. The list, adapter, index and kjh
 * belong to MainActivity. Every success ends by clearing the kjh cache and calling
 * activity.refreshPhotoList.
 */
package com.ku.kubeauty;

import com.ku.kubeauty.adapter.PhotoListAdapter;
import com.ku.kubeauty.bean.ShowPhotoListBean;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.widght.DialogHelper;

import java.util.List;

import org.kymjs.kjframe.http.HttpCallBack;

/**
 * Loads the photo list into MainActivity. A later page is appended to an existing list, and the
 * first page (index 0) replaces it.
 */
class InitialPhotoListCallBack extends HttpCallBack
{
	final MainActivity activity;

	InitialPhotoListCallBack(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onFailure(int errorNo, String strMsg)
	{
		super.onFailure(errorNo, strMsg);
		// On failure Constant.isRongConnect is cleared and the dialog closed. The current list is
		// left as it is.
		Constant.isRongConnect = false;
		DialogHelper.dismissDialog();
	}

	public void onSuccess(String t)
	{
		super.onSuccess(t);
		DialogHelper.dismissDialog();
		if (t != null)
		{
			activity.mRefreshLayout.onPullDownRefreshComplete();
			List list;
			// A later page is appended to the items already present. The first page (index 0), or
			// any page while the list is empty, becomes photolistData itself.
			if (activity.photolistData.size() > 0 && activity.index != 0)
			{
				list = activity.parseShowPhotoListBeanData(t);
				int i = 0;
				// Adds the parsed items one at a time, in reply order. For example, 20 held items
				// at index 2 plus a page of 10 gives 30.
				do
				{
					if (i >= list.size())
						break;
					activity.photolistData.add((ShowPhotoListBean)list.get(i));
					i++;
				} while (true);
			} else
			{
				activity.photolistData = activity.parseShowPhotoListBeanData(t);
			}
			// The adapter is created once. Later responses hand it photolistData without clearing.
			if (activity.photoListAdapter == null)
			{
				activity.photoListAdapter = new PhotoListAdapter(activity, activity.photolistData);
				activity.mListView.setAdapter(activity.photoListAdapter);
			} else
			{
				activity.photoListAdapter.refreshdata(activity.photolistData);
			}
		}
		// Runs even when the response is null.
		activity.kjh.cleanCache();
		activity.refreshPhotoList();
	}
}
