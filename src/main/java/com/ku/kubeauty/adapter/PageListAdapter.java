/*
 * Lists activities, one row per PageListBean. Each row shows the sign-up count, image count, a
 * title prefixed by status, and the first image or a default background. Image data comes as a
 * JSON-like string, which parseImageListBeanData turns into ImageListBean objects. Each row's
 * header gets an ActivityClickListener built with the adapter, and the row position is stored as
 * the header's view id. refresh swaps the backing list and redraws.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.bean.PageListBean;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class PageListAdapter extends BaseAdapter {
	final Context cxt;
	List<PageListBean> datas;
	private final KJBitmap kjb = new KJBitmap();
	/**
	 * Written by getItemMessageClickListener, so it always holds the actid of its latest call.
	 */
	int actid = 0;

	public PageListAdapter(Context cxt, List<PageListBean> datas) {
		super();
		this.cxt = cxt;
		// A null list becomes an empty one, so getCount and getView can rely on datas being
		// non-null.
		this.datas = (datas == null ? new ArrayList<PageListBean>(0) : datas);
	}

	/** An empty list, filled later through refresh. */
	public PageListAdapter(Context cxt) {
		this(cxt, null);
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
		PageListBean bean = datas.get(position);
		PageHolder holder;
		View view;
		if (convertView == null) {
			view = View.inflate(cxt, R.layout.item_list_main, null);
			holder = new PageHolder();
			holder.headLayout = (RelativeLayout) view.findViewById(R.id.item_main_layout_head);
			holder.headImage = (ImageView) view.findViewById(R.id.item_main_img_head);
			holder.headText = (TextView) view.findViewById(R.id.item_main_tv_head);
			holder.headText2 = (TextView) view.findViewById(R.id.item_main_tv_head2);
			holder.singleContentText = (TextView) view.findViewById(R.id.item_main_tv_single_content);
			holder.rootLayout = (LinearLayout) view;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PageHolder) convertView.getTag();
		}

		 holder.headLayout.setVisibility(View.VISIBLE);

		 // For example, signnum 5 shows "已报名5人", and imgnum 3 shows "3".
		 holder.headText.setText("已报名"+bean.getSignnum()+"人");
		 holder.headText2.setText(bean.getImgnum()+"");
		// 根据状态设置标题
		if (bean.getStatus() == 0) {
			holder.singleContentText.setText("【组队中】"+bean.getTitle());
		} else if (bean.getStatus() == 1) {
			holder.singleContentText.setText("【停止报名】"+bean.getTitle());
		} else if (bean.getStatus() == -1) {
			holder.singleContentText.setText("【已结束】"+bean.getTitle());
		}

		// Images are compared through their string form. An empty collection prints as "[]", and
		// getImages must not return null.
		if (!bean.getImages().toString().equals("[]")) {
			String result = "" + bean.getImages();
			// The images' string form is parsed back into beans. The helper returns null when
			// parsing throws.
			List<ImageListBean> images = parseImageListBeanData(result);
			List<String> imageurls = new ArrayList<String>();
			for (int n = 0; n < images.size(); n++) {
				ImageListBean image = images.get(n);
				imageurls.add(image.getUrl());
			}
			// Only the first image URL is displayed as the row's header picture.
			if (imageurls.size() > 0) {
				kjb.display(holder.headImage, imageurls.get(0));
			}
		} else {
			// With no images, the loader's cache is cleared and the header falls back to
			// home_list_bg.
			kjb.cleanCache();
			kjb.displayCacheOrDefult(holder.headImage, "", R.drawable.home_list_bg);
		}
		// 名称和报名按钮监听
		holder.headLayout.setId(position);
		holder.headLayout.setOnClickListener(new ActivityClickListener(PageListAdapter.this));
		
		return view;
	}

	/**
	 * Stores actid on the adapter before returning a listener that receives only the adapter. A
	 * later call overwrites the value.
	 */
	private View.OnClickListener getItemMessageClickListener(int actid) {
		this.actid = actid;
		return new DetailsClickListener(PageListAdapter.this);
	}

	/**
	 * 用于将获取的数据转化成List对象
	 * 
	 * @param json
	 * @return
	 */
	private List<ImageListBean> parseImageListBeanData(String json) {
		List<ImageListBean> imageList = null;
		try {
			imageList = ImageListParse.parseArray(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageList;
	}

	/**
	 * Replaces the list reference without clearing the old one. A null list becomes empty.
	 */
	public void refresh(List<PageListBean> list) {
		list = (list == null ? new ArrayList<PageListBean>(0) : list);
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 列表项Holder
	 */
	static class PageHolder {
		 RelativeLayout headLayout;
		 ImageView headImage;
		 TextView headText, headText2;
		TextView singleContentText;
		 LinearLayout rootLayout; // 主控件
	}

}
