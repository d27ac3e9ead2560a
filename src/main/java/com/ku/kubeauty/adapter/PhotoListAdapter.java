/*
 * Lists show entries, one row per ShowPhotoListBean, with time, title, image count, content and a
 * grid of photos. Each bind creates a fresh ImageGridViewAdapter for the row's grid and fills it
 * with the URLs parsed from the bean's images. Grids with images get a PhotoItemClickListener for
 * that position. The row's layout gets a NoOpClickListener. refresh and refreshdata swap the
 * backing list and redraw.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.bean.ShowPhotoListBean;
import com.ku.kubeauty.widght.FullGridView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 用于秀场详情
 * 
 */
public class PhotoListAdapter extends BaseAdapter {
	private final Context cxt;
	private List<ShowPhotoListBean> datas;// 用于存放秀场图片数量,文字等信息
	/**
	 * Overwritten on every bind that has images, so it holds the images of the last row bound, not
	 * of any particular position.
	 */
	List<ImageListBean> urlsImageListBean = new ArrayList<ImageListBean>(); // 用作图片的URL集合
	/**
	 * Each bind with images appends its grid adapter here, so the list grows with every
	 * scroll-driven rebind.
	 */
	private ArrayList<ImageGridViewAdapter> gridAdapter;
	private KJBitmap bitmap;
	 
	public PhotoListAdapter(Context cxt, List<ShowPhotoListBean> datas) {
		super();
		this.cxt = cxt;
		this.datas = (datas == null ? new ArrayList<ShowPhotoListBean>(0) : datas);
		gridAdapter = new ArrayList<ImageGridViewAdapter>();
		bitmap = new KJBitmap();
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShowPhotoListBean bean = datas.get(position);
		PhotoHolder holder;
		View view;
		if (convertView == null) {
			view = View.inflate(cxt, R.layout.item_show_photo, null);
			holder = new PhotoHolder();
			holder.itemLayout = (RelativeLayout) view.findViewById(R.id.show_photo_layout);
			holder.timeText = (TextView) view.findViewById(R.id.show_photo_tv_time);
			holder.instructionsText = (TextView) view.findViewById(R.id.show_photo_tv_instructions);
			holder.numText = (TextView) view.findViewById(R.id.show_photo_tv_num);
			holder.photoGrid = (FullGridView) view.findViewById(R.id.show_photo_gv_photo);
			holder.contentText = (TextView) view.findViewById(R.id.show_photo_tv_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PhotoHolder) convertView.getTag();
		}
		
		// 普通布局
		holder.itemLayout.setVisibility(View.VISIBLE);

		// Concatenating with "" turns a null value into the text "null" rather than throwing.
		holder.timeText.setText(bean.getCrtime() + "");
		holder.instructionsText.setText(bean.getTitle() + "");
		// For example, imgnum 4 shows "4张".
		holder.numText.setText(bean.getImgnum() + "张");
		holder.contentText.setText(bean.getContent() + "");
		// A fresh grid adapter is made and attached per bind, so a recycled row never shows the
		// previous row's images. It is attached before it is filled, so refreshData's notify
		// reaches the grid.
		ImageGridViewAdapter adapter = new ImageGridViewAdapter(cxt);
		holder.photoGrid.setAdapter(adapter);

		// An empty image collection prints as "[]", and that case skips parsing and the grid click
		// listener.
		if (!bean.getImages().toString().equals("[]")) {
			String result = "" + bean.getImages();
			urlsImageListBean = parseImageListBeanData(result);
			List<String> urls = new ArrayList<String>();
			for (int j = 0; j < urlsImageListBean.size(); j++) {
				ImageListBean image = urlsImageListBean.get(j);
				urls.add(image.getUrl());
			}

			adapter.refreshData(urls);

			// The adapter is kept in gridAdapter after it has been filled.
			gridAdapter.add(adapter);

			// 设置图片点击功能
			holder.photoGrid.setOnItemClickListener(new PhotoItemClickListener(PhotoListAdapter.this, position)) ;
		}

		holder.itemLayout.setOnClickListener(getItemMessageClickListener(bean.getActivityid()));
		return view;
	}

	/**
	 * actid is not passed on. The returned listener receives only the adapter.
	 */
	private View.OnClickListener getItemMessageClickListener(int actid) {
		return new NoOpClickListener(PhotoListAdapter.this);
	}
	
	/**
	 * 用于将获取的数据转化成List对象
	 * 
	 * @param json
	 * @return
	 */
	private List<ImageListBean> parseImageListBeanData(String json) {
		// Returns an empty list when parsing throws.
		List<ImageListBean> imageList = new ArrayList<ImageListBean>();
		try {
			imageList = ImageListParse.parseArray(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageList;
	}

	/**
	 * The current list is cleared before it is replaced, unless it is the list given, which is
	 * kept as it is.
	 */
	public void refresh(List<ShowPhotoListBean> list) {
		list = (list == null ? new ArrayList<ShowPhotoListBean>(0) : list);
		if (datas != list) {
			datas.clear();
		}
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list without clearing the old one, unlike refresh.
	 */
	public void refreshdata(List<ShowPhotoListBean> list) {
		list = (list == null ? new ArrayList<ShowPhotoListBean>(0) : list);
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 列表项Holder
	 */
	static class PhotoHolder {
		TextView timeText, instructionsText, numText,contentText;
		FullGridView photoGrid;
		RelativeLayout itemLayout; // 主控件
	}

}
