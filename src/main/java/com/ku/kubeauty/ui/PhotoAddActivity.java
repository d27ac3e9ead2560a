/*
 * Composes a photo post for an activity, made of text, a visibility type and up to six images.
 * Picked or shot images reach updatePic. updatePic compresses each image to a 256 by 256
 * thumbnail, base64-encodes it into imgBase64, and adds its path to mDatas, which backs the grid.
 * Sending is done in stages: signPhoto posts the text record through PhotoCreateCallBack. Each
 * uploadPhoto call then posts the next image for a photoid through PhotoAddUploadCallBack, with
 * num stepping through imgBase64. Once every image has been posted, uploadPhoto dismisses the
 * dialog, may broadcast refreshes, and finishes.
 */
package com.ku.kubeauty.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.MainBean;
import com.ku.kubeauty.utils.CommonTools;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.FileToBase64;
import com.ku.kubeauty.utils.ImageFactory;
import com.ku.kubeauty.utils.KYSystemPhotoUtil;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.utils.PopupWindowTool;
import com.ku.kubeauty.utils.SDTool;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.FullGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.widget.RoundImageView;

// 添加数据页面
public class PhotoAddActivity extends KJActivity {
	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout linear_left;
	@BindView(id = R.id.titlebar_ll_right, click = true)
	private LinearLayout linear_right;
	@BindView(id = R.id.add_relative, click = true)
	private RelativeLayout relative_add;
	@BindView(id = R.id.add_relative_refresh)
	private RelativeLayout relative;
	// 可见类型选择View
	@BindView(id = R.id.txt_add_who)
	TextView txt_add;
	// 内容View
	@BindView(id = R.id.edt_content)
	private EditText edt_content;
	// 图片选择View
	private RoundImageView img_add;
	/**
	 * Toggles the visibility popup: it is shown when this is 0, and any other call flips the value
	 * back.
	 */
	int count = 0;

	/**
	 * Read from the Constant.DATA_KEY extra, with 0 as the default, and sent as "activityid".
	 */
	private int id=0;
	/**
	 * Sent as "type". It starts at 0 while the label shows the first option.
	 */
	int visibility = 0;
	private HttpConfig config;
	KJHttp http;

	PhotoGridAdapter mAdapter;
	MainBean mData;
	// 图片多选View
	@BindView(id = R.id.img_add)
	private FullGridView grid_img;
	/**
	 * getStringExtra may leave this null. Only a non-empty value makes uploadPhoto send the two
	 * refresh broadcasts.
	 */
	private String isDetails="";
	@BindView(id = R.id.img_add_photo, click = true)
	private TextView imgadd;

	private KYSystemPhotoUtil photoUtil;
	/**
	 * Grid items: path strings, although the adapter also draws Integer entries as drawables.
	 */
	List<Object> mDatas;
	List<String> imgPath;

	@BindView(id = R.id.img_accow)
	private TextView img_accow;

	// base64图片编码集合
	List<String> imgBase64;

	@Override
	public void setRootView() {

		setContentView(R.layout.add_photo);
		
		// The extras are read in setRootView, before initData and initWidget run.
		Intent intent=getIntent();
		id=intent.getIntExtra(Constant.DATA_KEY, 0);
		isDetails=intent.getStringExtra(Constant.DETAILS_KEY);

	}

	@Override
	public void initData() {

		txt_add.setText("所有人可见");
		config = new HttpConfig();
		http = new KJHttp(config);
		mAdapter = new PhotoGridAdapter(aty);
		photoUtil = new KYSystemPhotoUtil(aty);
		mDatas = new ArrayList<Object>();
		imgPath = new ArrayList<String>();
		imgBase64 = new ArrayList<String>();
		grid_img.setAdapter(mAdapter);
	
		super.initData();
	}

	@Override
	public void initWidget() {
		linear_right.setVisibility(View.VISIBLE);
		TextView title = (TextView) this.findViewById(R.id.titlebar_tv_center);
		title.setText("晒照片");
		TextView keep = (TextView) this.findViewById(R.id.titlebar_tv_right);
		keep.setText("发送");
		photoUtil.setOnPhotoClickListener(new PhotoPickedListener(this));
		grid_img.setOnItemClickListener(new PhotoRemoveListener(this));

		super.initWidget();
	}

	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_left:
			finish();
			break;
		case R.id.titlebar_ll_right:
			if (edt_content.getText().equals("")) {
				ViewInject.toast("亲，请说点什么吧");
				break;
			}

			signPhoto();
			break;
		// 可见类型
		case R.id.add_relative:
			showPop();
			break;

		case R.id.img_add_photo:

			DialogHelper.showPhotoChooser(PhotoAddActivity.this,
					new AddPhotoSourceListener(PhotoAddActivity.this));
			break;
		}
		super.widgetClick(v);
	}

	// 显示POP
	public void showPop() {
		// The order of these labels is the order shown in the popup.
		String[] items = { "所有人可见", "仅自己可见", "组内可见" };
		PopupWindowTool spw = new PopupWindowTool(PhotoAddActivity.this);
		spw.init(items, relative_add);
		spw.setOnDismissListener(new PhotoAddPopupDismissListener(this));
		spw.setOnItemClickListener(new PhotoAddTypeSelectListener(this, items, spw));
		if (count == 0) {
			spw.showDown();
			count = 1;
		} else {
			count = 0;
		}

	}

	// 打开相册
	final void choosePicture() {
		// Refuses to open the picker once six images are held.
		if (imgBase64.size() >= 6) {
			CommonTools.showShortToast(PhotoAddActivity.this.getApplicationContext(), "添加图片已超过上限");
			return;
		}
		photoUtil.setPhotoParams("temp", ".jpg");

		// The picker allows at most six; onActivityResult trims the result to the remaining room.
		photoUtil.startSelectedMultiplePhoto(6);
	}

	// 打开摄像头
	final void takePicture() {
		if (imgBase64.size() >= 6) {
			CommonTools.showShortToast(PhotoAddActivity.this.getApplicationContext(), "添加图片已超过上限");
			return;
		}
		photoUtil.setPhotoParams("temp", ".jpg");

		photoUtil.StartCamera();
	}

	// 添加照片
	final void updatePic(List<String> list) {

		for (int i = 0; i < list.size(); i++) {
			String path = list.get(i);

			// Every image is compressed into the same temporary file, which is overwritten each
			// time, so encoding must follow at once.
			try {
				ImageFactory.getInstance().ratioAndGenThumb(path,
						SDTool.CACHE + "compress_tmp.jpg", 256, 256, false);
				imgBase64.add(FileToBase64
						.encodeBase64File(SDTool.CACHE + "compress_tmp.jpg"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		mDatas.addAll(list);
		mAdapter.setData(mDatas);
	}

	

	/** 拍照回调 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled result returns before photoUtil sees it.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		// photoUtil handles its own request codes first, such as the camera result.
		photoUtil.PhotoResult(requestCode, resultCode, data);

		// 多选相册返回的图片路径
		if (requestCode == KYSystemPhotoUtil.MULPHOTORESULT && resultCode == AlbumListActivity.RESULTCODE) {
			List<String> list = data.getStringArrayListExtra("files");
			// Keeps only the free slots. For example, with 4 images held and 5 selected,
			// subList(0, 2) keeps two.
			if (list.size() > 6 - imgBase64.size()) {
				list = list.subList(0, 6 - imgBase64.size());
			}
			try {
				updatePic(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class PhotoGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		int count = 0;
		int position = 0;
		List<Object> items;
		KJBitmap bitmap;
		final PhotoAddActivity activity = PhotoAddActivity.this;

		public PhotoGridAdapter(Context c) {
			inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Keeps a reference and caches the size, so the grid only sees added items after setData
		 * is called again.
		 */
		final void setData(List<Object> datas) {
			items = datas;
			count = items.size();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the stored item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			bitmap = new KJBitmap();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.image_delete_item, null);
			}

			ImageView iv = (ImageView) convertView.findViewById(R.id.product);
			if (items.get(position) instanceof Integer) {
				// 加载自定义图片
				ImageLoader.getInstance().displayImage(
						"drawable://" + (Integer) items.get(position), iv,
						new PhotoAddLoadingListener(PhotoGridAdapter.this));
			} else {
				// Records the last position bound to a file path, for the callback that holds this
				// adapter.
				this.position = position;
				// 照片路径
				bitmap.display(iv, (String) items.get(position),
						new PhotoAddBitmapCallBack(this));

			}
			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Always asks listeners to refresh when this screen closes, whether or not a post was
		// sent.
		Intent intent=new Intent();
		intent.setAction(Constant.REFRESH_ADAPTER);
		aty.sendBroadcast(intent);
	}
	// 发布晒照片
		public void signPhoto() {
			HttpParams params = new HttpParams();
			if (edt_content.getText().toString().equals("")
					|| edt_content.getText().toString() == null) {
				ViewInject.toast("亲,说点什么吧");
				return;
			}

			params.put("token", MyApplication.getInstance().getUserinfo()
					.getToken());
			// The request carries the activity id, the visibility type and the text, and no
			// images.
			params.put("activityid",id);
			Log.e("eee", "活动id"+id);
			params.put("type", visibility);
			params.put("content", edt_content.getText().toString());
			// 多图上传
			if (imgBase64 == null || imgBase64.size() < 1) {
				ViewInject.toast("请选择至少一张图片!");
				return;
			}
			DialogHelper.showLoadingDialog(PhotoAddActivity.this, "正在发送...", false);
			http.post("http://203.0.113.10:8888/Plan/photo/publish.plan", params,
					new PhotoCreateCallBack(this));
		}

		public void uploadPhoto(int photoid) {
			HttpParams params = new HttpParams();
			params.put("photoid", photoid);
			// 多图上传
			if (imgBase64 == null || imgBase64.size() < 1) {
				ViewInject.toast("请选择至少一张图片!");
				return;
			}
			// num indexes the next image. With three images, calls one to three each post one
			// picture, and the fourth call takes the else branch and finishes.
			if (num < imgBase64.size()) {
				params.put("picture", imgBase64.get(num));
				num++;
			} else {
				DialogHelper.dismissDialog();
				if(isDetails!=null&&!isDetails.equals("")){
					Intent intent=new Intent();
					intent.setAction(Constant.ACTION_PHOTO_REFRESH);
					// The first broadcast sends a copy; the same intent is then given a new action
					// and sent again.
					sendBroadcast(new Intent(intent));
					intent.setAction(Constant.ACTION_DETAIL_REFRESH);
					
					sendBroadcast(intent);
				}
				
				finish();
				return;
			}
			http.post("http://203.0.113.10:8888/Plan/photo/upload.plan", params,
					new PhotoAddUploadCallBack(this));
		}

		/**
		 * Counts the images already posted. It starts at 0 and is never reset, so each screen
		 * uploads its set once.
		 */
		int num = 0;

}
