/*
 * Screen for composing and publishing an event with a title, content, time range, place with
 * coordinates and up to six photos. When the launching Intent carries a "title" extra, setRootView
 * keeps its values in the data* fields and starts downloadRun on a background thread;
 * updateDataPic later copies those values into the form. Picked photos are shrunk to 256x256
 * thumbnails and Base64-encoded into imgBase64, while their paths go into mDatas, which
 * PhotoAdapter displays. onStart reapplies dates and location from the "date" and "location"
 * preferences on every start after the first. upData validates and posts the text fields;
 * upPhotoData then posts one imgBase64 entry per call and returns to MainActivity once all have
 * been sent.
 */
package com.ku.kubeauty.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ku.kubeauty.MainActivity;
import com.ku.kubeauty.R;
import com.ku.kubeauty.utils.CommonTools;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.FileToBase64;
import com.ku.kubeauty.utils.ImageFactory;
import com.ku.kubeauty.utils.KYSystemPhotoUtil;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.utils.ViewHolder;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.FullGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class DeliverInfoActivity extends KJActivity {
	@BindView(id = R.id.deliver_info_titlebar)
	private LinearLayout titleLayout;// 标题栏
	@BindView(id = R.id.deliver_info_et_notice)
	private EditText deliver_info_et_notice;// 活动标题
	@BindView(id = R.id.deliver_info_tv_time2, click = true)
	private TextView deliver_info_tv_time2;// 活动时间
	@BindView(click = true, id = R.id.titlebar_txt_btn3)
	private RelativeLayout titlebarTxt3;// 提交
	@BindView(click = true, id = R.id.titlebar_img_btn1)
	private RelativeLayout titlebar_img_btn1;// 返回
	@BindView(id = R.id.deliver_info_et_content)
	private EditText deliver_info_et_content;// 活动内容
	@BindView(click = true, id = R.id.deliver_info_btn_photo)
	private ImageButton deliver_info_btn_photo;// 添加图片按钮

	@BindView(id = R.id.deliver_info_gv_photo)
	private FullGridView gv_images;

	@BindView(id = R.id.deliver_info_et_place, click = true)
	private TextView deliver_info_tv_place;// 聚会地点

	@BindView(id = R.id.deliver_info_middle)
	private LinearLayout middleLayout;

	private KYSystemPhotoUtil photoUtil;// 选择图片器件

	private final KJBitmap kjb = new KJBitmap();

	/**
	 * inday and outday hold the begin and end times and stay null until onStart or updateDataPic
	 * sets them; upData refuses to submit while either is null. strDay is the joined text shown in
	 * the time field.
	 */
	private String inday, outday, strDay = "";
	private String titleEdt, contentEdt;

	private HttpParams params;
	KJHttp kjh;
	SharedPreferences.Editor dateEditor, locationEditor;
	private SharedPreferences datePrefs, locationPrefs;
	/**
	 * Prefill values from the launching Intent, where an empty string means none was given;
	 * onStart blanks some of them once preference values take over.
	 */
	String dataTitle = "", dataBegintime = "", dataEndtime = "",
			dataAddress = "", dataContent = "", dataLat = "", dataLng = "";
	List<String> dataImages = new ArrayList<>();
	List<String> dataImagePaths = new ArrayList<>();
	/**
	 * upData needs a non-empty address and both coordinates strictly above zero, so a location of
	 * 0.0 counts as missing.
	 */
	String sp_Address = "";
	/**
	 * Keeps the first onStart from reading the preferences, so Intent values win at first and
	 * later starts, such as returning from the calendar or place screens, pick up what is stored.
	 */
	private boolean isFirstIn = true;
	double sp_lat, sp_lot;

	@Override
	public void setRootView() {
		setContentView(R.layout.act_deliver_info);
		photoUtil = new KYSystemPhotoUtil(this);
		// These lists must exist before initWidget builds the adapter and before any photo result
		// reaches updatePic.
		mDatas = new ArrayList<Object>();

		imgPath = new ArrayList<String>();
		imgBase64 = new ArrayList<String>();
		fileAddress = new ArrayList<String>();

		Intent intent = getIntent();
		isFirstIn = true;
		// The "title" extra alone selects prefill mode; the other extras are read unchecked and
		// may be null, which later code tests for.
		if (intent.getStringExtra("title") != null) {
			dataTitle = intent.getStringExtra("title");
			dataBegintime = intent.getStringExtra("start");
			dataEndtime = intent.getStringExtra("end");
			dataAddress = intent.getStringExtra("address");
			dataContent = intent.getStringExtra("content");
			dataLat = intent.getStringExtra("lat");
			dataLng = intent.getStringExtra("lng");
			dataImages = intent.getStringArrayListExtra("images");
			KJLoger.debug("dataTitle-->" + dataTitle);
			KJLoger.debug("dataBegintime-->" + dataBegintime);
			KJLoger.debug("dataEndtime-->" + dataEndtime);
			KJLoger.debug("dataAddress-->" + dataAddress);
			KJLoger.debug("dataContent-->" + dataContent);
			KJLoger.debug("dataLat-->" + dataLat);
			KJLoger.debug("dataLng-->" + dataLng);
			// downloadRun runs on its own thread so its work stays off the main thread.
			new Thread(downloadRun).start();
		}

		datePrefs = getSharedPreferences("date", Context.MODE_PRIVATE);
		dateEditor = datePrefs.edit();
		locationPrefs = getSharedPreferences("location", Context.MODE_PRIVATE);
		locationEditor = locationPrefs.edit();

	}

	/**
	 * Downloads the URL into Constant.CACHE under name plus ".jpg" with a five second connect
	 * timeout, returning the file's Uri on HTTP 200 and null on any other status. It blocks on the
	 * network, so Android requires calling it off the main thread.
	 */
	public Uri getImage(String path, String name) throws Exception {
		File file = new File(Constant.CACHE, name + ".jpg");
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			InputStream inputStream = conn.getInputStream();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = inputStream.read(buf)) != -1) {
				fileOutputStream.write(buf, 0, len);
			}
			inputStream.close();
			fileOutputStream.close();
			return Uri.fromFile(file);
		}
		return null;
	}

	@Override
	public void initData() {
		super.initData();
		HttpConfig config = new HttpConfig();
		// Every request sent through kjh uses a cache time of zero.
		config.cacheTime = 0;
		kjh = new KJHttp(config);
	}

	@Override
	public void initWidget() {
		super.initWidget();

		// The title is capped at 20 characters and the content at 200.
		deliver_info_et_notice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				20) });
		deliver_info_et_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				200) });

		// Replaces the helper made in setRootView; only this instance carries the pick listener.
		photoUtil = new KYSystemPhotoUtil(this);
		photoUtil.setOnPhotoClickListener(new PhotoPickListener(this));
		mAdapter = new PhotoAdapter(this);
		gv_images.setAdapter(mAdapter);

		gv_images.setOnItemClickListener(new ImageRemoveListener(this));
	}

	PhotoAdapter mAdapter;
	List<String> imgPath;
	List<String> imgBase64;
	List<Object> mDatas;
	private List<String> fileAddress;

	class PhotoAdapter extends BaseAdapter {
		final DeliverInfoActivity activity = DeliverInfoActivity.this;
		private LayoutInflater inflater;
		List<Object> items;
		/**
		 * count is captured when setItems runs, so changes to the list show only after setItems is
		 * called again.
		 */
		int count = 0, limit = 0;

		public PhotoAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Keeps a reference to the given list, which is mDatas itself, then refreshes count and
		 * redraws.
		 */
		final void setItems(List<Object> items) {
			this.items = items;
			this.count = items.size();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.image_delete_item, null);
			}
			ImageView img = (ImageView) ViewHolder.get(view, R.id.product);
			// Entries are either Integer drawable ids, loaded through an ImageLoader drawable URI,
			// or String file paths, loaded through kjb; this is why mDatas holds Object.
			if (items.get(position) instanceof Integer) {
				// 资源图片通过 ImageLoader 显示
				ImageLoader.getInstance().displayImage(
						"drawable://" + (Integer) items.get(position), img,
						new DeliverImageLoadListener(this));
			} else {
				kjb.display(img, (String) items.get(position),
						new DeliverBitmapCallback(this));
			}

			return view;
		}

	}

	final void choosePicture() {
		// The six-photo limit counts imgBase64, meaning images that were encoded successfully; the
		// picker always allows six, and onActivityResult trims any extra.
		if (imgBase64.size() >= 6) {
			CommonTools.showShortToast(getApplicationContext(), "添加图片已超过上限");
		} else {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus()
							.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

			photoUtil.setPhotoParams("temp", ".jpg");
			photoUtil.startSelectedMultiplePhoto(6);
		}
	}

	final void takePicture() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		if (imgBase64.size() >= 6) {
			CommonTools.showShortToast(getApplicationContext(), "添加图片已超过上限");
		} else {
			photoUtil.setPhotoParams("temp", ".jpg");
			photoUtil.StartCamera();
		}
	}

	/**
	 * Checks run in order: title, content, then both times non-null, then one combined check for
	 * every field, a place, positive coordinates and at least one photo. For example, with title
	 * and content filled and times chosen but no place, sp_Address is empty and the "missing
	 * content" toast shows. Only text fields are posted here; the photos go through upPhotoData.
	 */
	private void upData() {
		// 隐藏键盘
		if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.isActive()) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// 活动标题
		titleEdt = deliver_info_et_notice.getText().toString().trim();
		if (titleEdt.equals("")) {
			ViewInject.toast("活动标题不能为空!");
		} else {
			// 内容
			contentEdt = deliver_info_et_content.getText().toString().trim();
			if (contentEdt.equals("")) {
				ViewInject.toast("内容不能为空!");
			} else {

				// Reads the login token from the "name" preferences, defaulting to empty.
				String token = PreferenceHelper.readString(aty,
						"name", "token", "");
				if (inday == null || outday == null) {
					ViewInject.toast("请选择时间!");
				} else {
					if (titleEdt.equals("") || sp_Address.equals("")
							|| contentEdt.equals("") || inday.equals("")
							|| outday.equals("") || !(sp_lat > 0.0) || !(sp_lot > 0.0) || imgBase64.size() <= 0) {
						Toast.makeText(DeliverInfoActivity.this, "缺少内容，请认真填完",
								Toast.LENGTH_SHORT).show();
					} else {
						params = new HttpParams();
						params.put("token", token);
						params.put("title", titleEdt);
						params.put("address", sp_Address);
						params.put("content", contentEdt);
						params.put("begintime", inday);
						params.put("endtime", outday);
						params.put("lat", sp_lat + "");
						params.put("lng", sp_lot + "");
						// The loading dialog opened here is dismissed in upPhotoData's final
						// branch.
						DialogHelper.showLoadingDialog(this, "正在发布...",
								false);
						kjh.post("http://203.0.113.1:8888/Plan/activity/publish.plan", params,
								new DeliverSubmitCallback(this));

					}

				}

			}
		}
	}

	/**
	 * Each call posts the imgBase64 entry at imgBaseIndex and advances it. With three photos,
	 * calls send indexes 0, 1 and 2, and the fourth call closes the dialog and returns to
	 * MainActivity.
	 */
	final void upPhotoData(int activityid, int photoIndex) {
		if (imgBase64.size() > imgBaseIndex) {
			params = new HttpParams();
			params.put("activityid", activityid);
			params.put("picture", imgBase64.get(imgBaseIndex));
			imgBaseIndex++;
			kjh.post("http://203.0.113.1:8888/Plan/activity/upload.plan", params,
					new PhotoUploadCallback(this, activityid));
		} else {
			DialogHelper.dismissDialog();
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result that was not cancelled goes to photoUtil first; the album multi-select
		// result is also handled here.
		if (resultCode != RESULT_CANCELED) {
			photoUtil.PhotoResult(requestCode, resultCode, data);
			if (requestCode == KYSystemPhotoUtil.MULPHOTORESULT && resultCode == AlbumListActivity.RESULTCODE) {
				List<String> mPaths = data.getStringArrayListExtra("files");
				// Free slots are counted before anything is added. With four photos encoded and
				// five picked, freeSlots is 2 and only the first two paths are kept; fileAddress
				// still records all five.
				int freeSlots = 6 - imgBase64.size();
				for (int i = 0; i < mPaths.size(); i++) {
					fileAddress.add(mPaths.get(i));
				}
				// 如果选择的图片过多拆掉后进行计算
				if (mPaths.size() > freeSlots)
					mPaths = mPaths.subList(0, freeSlots);
				try {
					updatePic(mPaths);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	int imgBaseIndex = 0;

	/**
	 * Each path is compressed into the single shared compress_tmp.jpg and then encoded, so the
	 * images must be handled one after another. A path that throws adds nothing to imgBase64, and
	 * the loop continues.
	 */
	final void updatePic(List<String> mPaths) {
		for (int i = 0; i < mPaths.size(); i++) {
			String baseimg = mPaths.get(i);
			try {
				ImageFactory imageFactory = ImageFactory.getInstance();
				imageFactory.ratioAndGenThumb(baseimg, Constant.CACHE
						+ "compress_tmp.jpg", 256, 256, false);
				imgBase64.add(FileToBase64.encodeBase64File(Constant.CACHE
						+ "compress_tmp.jpg"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		mDatas.addAll(mPaths);
		mAdapter.setItems(mDatas);

	}

	/**
	 * Does the same encoding as updatePic and then fills the form from the Intent values,
	 * overwriting a field only when its value is non-empty; the time range is set only when both
	 * ends are present.
	 */
	final void updateDataPic(List<String> mPaths) {

		for (int i = 0; i < mPaths.size(); i++) {
			String baseimg = mPaths.get(i);
			try {
				ImageFactory imageFactory = ImageFactory.getInstance();
				imageFactory.ratioAndGenThumb(baseimg, Constant.CACHE
						+ "compress_tmp.jpg", 256, 256, false);
				imgBase64.add(FileToBase64.encodeBase64File(Constant.CACHE
						+ "compress_tmp.jpg"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		mDatas.addAll(mPaths);
		mAdapter.setItems(mDatas);

		KJLoger.debug("dataTitle1-->" + dataTitle);
		KJLoger.debug("dataBegintime1-->" + dataBegintime);
		KJLoger.debug("dataEndtime1-->" + dataEndtime);
		KJLoger.debug("dataAddress1-->" + dataAddress);
		KJLoger.debug("dataContent1-->" + dataContent);
		KJLoger.debug("dataLat1-->" + dataLat);
		KJLoger.debug("dataLng1-->" + dataLng);
		if (dataTitle != null && !dataTitle.equals("")) {
			titleEdt = dataTitle;
			deliver_info_et_notice.setText(titleEdt);
		}
		if (dataAddress != null && !dataAddress.equals("")) {
			sp_Address = dataAddress;
			deliver_info_tv_place.setText(sp_Address);
		}
		if (dataContent != null && !dataContent.equals("")) {
			contentEdt = dataContent;
			deliver_info_et_content.setText(contentEdt);
		}
		if (dataBegintime != null && !dataBegintime.equals("")
				&& dataEndtime != null && !dataEndtime.equals("")) {
			inday = dataBegintime;
			outday = dataEndtime;
			strDay = inday + "——" + outday;
			deliver_info_tv_time2.setText(strDay);
		}

	}

	Runnable downloadRun = new ImageSaveTask(this);

	/** 主线程Handler **/
	public Handler MessageHandler = new ImageUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String token = PreferenceHelper.readString(aty, "name",
				"token", "");
		if (token == null || token.equals("")) {
			MyApplication.getInstance().setAct(this);
			Intent actionLogin = new Intent();
			actionLogin.setClass(aty, LoginActivity.class);
			startActivity(actionLogin);
		}
	}

	@Override
	protected void onDestroy() {

		// Clears ImageLoader's memory cache, which holds the drawable thumbnails the grid showed.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainActivity and finishes; false is returned for every key, so none is
		// marked as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A null value passes these empty-string tests, so an Intent lacking "start" leaves inday
		// null.
		if (!"".equals(dataBegintime) && !"".equals(dataEndtime)) {
			inday = dataBegintime;
			outday = dataEndtime;
		}

		if (!"".equals(dataLat) && !"".equals(dataLng)
				&& !"".equals(dataAddress)) {
			sp_Address = dataAddress;
			if (dataLat != null && dataLng != null) {
				// Double.valueOf throws NumberFormatException on a non-numeric coordinate string.
				sp_lat = Double.valueOf(dataLat.toString());
				sp_lot = Double.valueOf(dataLng.toString());
			}
		}

		// Empty stored dates leave inday and outday as empty strings, which fail upData's combined
		// check. Non-empty dates blank the Intent times so later starts do not bring them back.
		if (!isFirstIn) {
			inday = datePrefs.getString("dateIn", "");
			outday = datePrefs.getString("dateOut", "");

			strDay = inday + "——" + outday;

			if (!"".equals(inday) && !"".equals(outday)) {
				dataBegintime = "";
				dataEndtime = "";
				deliver_info_tv_time2.setText(strDay);
			}

			if (!locationPrefs.getString("locationAddress", "").equals("")) {
				sp_Address = locationPrefs.getString("locationAddress", "");

			}

			// Stored coordinates apply only together with a non-empty address; the Intent location
			// is then blanked so it is not reapplied.
			if (!"".equals(locationPrefs.getString("locationLatitude", ""))
					&& !"".equals(locationPrefs.getString("locationLongitude", ""))
					&& !"".equals(sp_Address)) {
				sp_lat = Double.valueOf(locationPrefs.getString("locationLatitude", "")
						.toString());
				sp_lot = Double.valueOf(locationPrefs.getString("locationLongitude", "")
						.toString());
				dataLat = "";
				dataLng = "";
				dataAddress = "";
				deliver_info_tv_place.setText(sp_Address + "");
			}
		}

		if (isFirstIn) {
			isFirstIn = false;
		}
	}

	/**
	 * Posts the group id, and GroupCreateCallback handles the reply.
	 */
	public void setGroup(int GID) {
		HttpParams httpParams = new HttpParams();
		httpParams.put("groupid", GID);
		kjh.post("http://203.0.113.1:8888/Plan/group/info.plan", httpParams, new GroupCreateCallback(
				this));
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Dispatches clicks to go back, submit, open the calendar, open the place search, or show
		// the photo source chooser.
		switch (v.getId()) {
		case R.id.titlebar_img_btn1:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();

			break;
		case R.id.titlebar_txt_btn3:
			upData();

			break;
		case R.id.deliver_info_tv_time2:
			Intent intent2 = new Intent(this, CalendarActivity.class);
			startActivity(intent2);
			break;

		case R.id.deliver_info_et_place:
			Intent intent3 = new Intent(this, PoiSearchActivity.class);
			startActivity(intent3);
			break;
		case R.id.deliver_info_btn_photo:
			DialogHelper.showPhotoChooser(DeliverInfoActivity.this,
					new PhotoSourceListener(this));
			break;

		}

	}

}
