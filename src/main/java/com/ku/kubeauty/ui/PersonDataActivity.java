/*
 * Shows and edits the signed-in user's profile. Fields are filled from the user info held by
 * MyApplication, and extras from the launching intent override some of them. Saving posts name,
 * sex, city and signature. To change the avatar, choosePicture or takePicture starts the gallery
 * or camera under request code 1 or 2. onActivityResult sends either result into the system crop
 * under code 3, and the cropped bitmap is shown and kept as base64 in base64Header for
 * sendPicture. Server replies go to callback objects that are given this activity.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.UserBeanParser;
import com.ku.kubeauty.bean.UserDataBean;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.utils.PopupWindowTool;
import com.ku.kubeauty.widght.BitmapEncoder;
import com.ku.kubeauty.widght.DialogHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 个人资料
 * 
 * */
public class PersonDataActivity extends KJActivity {

	// 返回键
	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout linear_left;
	// 保存键
	@BindView(id = R.id.titlebar_ll_right, click = true)
	private LinearLayout linear_right;
	// 修改头像
	@BindView(id = R.id.data_relative1, click = true)
	private RelativeLayout relative1;
	// 选择性别
	@BindView(id = R.id.data_relative3, click = true)
	private RelativeLayout relative3;
	// 实名制
	@BindView(id = R.id.data_relative4, click = true)
	private RelativeLayout relative4;
	// 实名制
	@BindView(id = R.id.data_relative6, click = true)
	private RelativeLayout relative6;
	/**
	 * Holds a display label, not a code; keepMessage maps the label back to the numeric sex code
	 * it sends.
	 */
	@BindView(id = R.id.txt_sex)
	TextView txt_sex;
	@BindView(id = R.id.edt_phone)
	private TextView txt_phone;
	@BindView(id = R.id.edt_signature)
	private EditText edt_signature;
	@BindView(id = R.id.txt_city)
	TextView txt_city;
	@BindView(id = R.id.txt_registration)
	TextView txt_registration;
	@BindView(id = R.id.edt_username)
	EditText txt_username;
	@BindView(id = R.id.img_check2)
	private TextView img_check2;
	@BindView(id = R.id.img_avater)
	RoundImageView img_avater;
	/**
	 * showPop opens the popup only while this is 0 and sets it to 1 once the popup is shown.
	 */
	int count = 0;
	/**
	 * The options offered in the sex popup, in display order.
	 */
	String[] sexes = new String[] { "男", "女" };

	/**
	 * Kept from initWidget so that keepMessage can read the "city" extra again, so initWidget must
	 * run before a save.
	 */
	private Intent startIntent;
	// 加载图片
	private DisplayImageOptions options;
	// base64图片编码
	String base64Header = "";

	KJBitmap bitmap;

	@Override
	public void setRootView() {

		setContentView(R.layout.act_persondata);
	}

	@Override
	public void initData() {
		super.initData();
		bitmap = new KJBitmap();
		linear_right.setVisibility(View.VISIBLE);
		// The head_icon drawable stands in while loading, for an empty URI and on failure. RGB_565
		// stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.head_icon)
				.showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnFail(R.drawable.head_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.build();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// 初始化头像
		ImageLoader.getInstance().displayImage(
				MyApplication.getInstance().getUserinfo().getIcon(),
				img_avater, options,
				new AvatarLoadingListener(PersonDataActivity.this));
		bitmap.display(img_avater, MyApplication.getInstance().getUserinfo()
				.getIcon());
		// 标题文字
		TextView title = (TextView) this.findViewById(R.id.titlebar_tv_center);
		title.setText("个人资料");
		TextView keep = (TextView) this.findViewById(R.id.titlebar_tv_right);
		keep.setText("保存");

		linear_left = (LinearLayout) this.findViewById(R.id.titlebar_ll_left);
		// 用户信息
		txt_city.setText(MyApplication.getInstance().getUserinfo().getCity());
		String name = MyApplication.getInstance().getUserinfo().getName();
		// A missing name is shown as the guest label instead of an empty field.
		if (name == null) {
			txt_username.setText("游客");
		} else {
			txt_username.setText(name);
		}
		txt_phone.setText(MyApplication.getInstance().getUserinfo().getPhone());
		int verification = MyApplication.getInstance().getUserinfo()
				.getVerification();
		// Maps the numeric verification state to a label: 0 not verified, 1 applied, 2 passed, -1
		// failed. Any other value leaves the layout's text.
		if (verification == 0) {
			txt_registration.setText("未验证");
		} else if (verification == 1) {
			txt_registration.setText("申请验证");
		} else if (verification == 2) {
			txt_registration.setText("验证通过");
		} else if (verification == -1) {
			txt_registration.setText("验证未通过");
		}
		String sex = MyApplication.getInstance().getUserinfo().getSex();
		// getSex must be non-null here. "0" gives unknown, "3" secret, "1" male, and every other
		// value gives female.
		if (sex.equals("0")) {
			txt_sex.setText("未知");
		}else if (sex.equals("3")) {
			txt_sex.setText("保密");
		}else if(sex.equals("1")){
			txt_sex.setText("男");
		}else {
			txt_sex.setText("女");
		}
		startIntent = getIntent();

		// The "city" extra alone decides whether the intent overrides the fields. When it is
		// present, city, verification label, sex label and name all replace the values set above.
		if (startIntent.getStringExtra("city") != null) {
			txt_city.setText(startIntent.getStringExtra("city"));
			txt_registration.setText(startIntent.getStringExtra("ischeck"));
			txt_sex.setText(startIntent.getStringExtra("sex"));
			txt_username.setText(startIntent.getStringExtra("name"));
			
		}
		// 个性签名
		edt_signature.setText(MyApplication.getInstance().getUserinfo()
				.getSignature());

		// Puts the caret at the end of the prefilled text so typing appends.
		edt_signature.setSelection(edt_signature.getText().length());
		txt_username.setSelection(txt_username.getText().length());

		
	}

	public void widgetClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.titlebar_ll_left:
			finish();
			break;
		// 保存按钮
		case R.id.titlebar_ll_right:
			keepMessage();
			break;
		// 修改头像
		case R.id.data_relative1:
			// The chooser gets a listener holding this activity, so its choice can reach
			// choosePicture or takePicture.
			DialogHelper.showPhotoChooser(aty,
					new PhotoSourceChoiceListener(this));
			break;
		// 选择性别
		case R.id.data_relative3:
			showPop();
			break;
		// 实名制
		case R.id.data_relative4:
			Intent intent = new Intent();

			intent.setClass(aty, InputDataActivity.class);
			// The extras carry the displayed labels, not codes. This screen finishes after
			// starting the next one.
			if (txt_phone.getText() != null) {

				intent.putExtra("name", txt_username.getText() + "");
				intent.putExtra("ischeck", txt_registration.getText() + "");
				intent.putExtra("sex", txt_sex.getText() + "");

				intent.putExtra("phone", txt_phone.getText() + "");
				startActivity(intent);
				finish();
			}
			break;
		case R.id.data_relative6:
			showActivity(aty, RealRegistrayionActivity.class);
			finish();
			break;
		default:
			break;
		}
		super.widgetClick(v);
	}

	// 显示POP类容
	public void showPop() {
		PopupWindowTool spw = new PopupWindowTool(
				PersonDataActivity.this);
		spw.init(sexes, relative3);
		spw.setOnDismissListener(new PersonDataPopupDismissListener(this));

		spw.setOnItemClickListener(new SexSelectListener(
				PersonDataActivity.this, spw));
		// Prevents a second popup from opening over the first.
		if (count == 0) {
			spw.showDown();
			count = 1;
		}

	}

	/**
	 * @param uri
	 *            调用系统剪裁
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks for a square crop, aspect 1:1 and 150 by 150 pixels. With return-data true, the
		// bitmap comes back in the result extras under "data", which is where setPicToView reads
		// it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * A result with no extras changes neither the avatar view nor base64Header.
	 */
	private void setPicToView(Intent picdata) {

		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			img_avater.setImageBitmap(photo);
			// 转为base64

			base64Header = BitmapEncoder.encodeBitmap(photo);

		}
	}

	/**
	 * 选择相册
	 */
	public void choosePicture() {

		// Picks from external images; request code 1 makes onActivityResult pass the chosen URI
		// into the crop.
		Intent intent = new Intent(Intent.ACTION_PICK, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 1);

	}

	/**
	 * 使用系统照相机
	 */
	public void takePicture() {

		// The camera writes to temp.jpg at the external storage root, and request code 2 rebuilds
		// that same path, so the two must stay identical.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"temp.jpg")));
		startActivityForResult(intent, 2);

	}

	// 设置相片
	public void sendPicture() {

		HttpConfig config = new HttpConfig();
		// A cache time of 0 makes every upload a fresh request.
		config.cacheTime = 0;
		KJHttp http = new KJHttp(config);
		HttpParams params = new HttpParams();
		params.put("token", MyApplication.getInstance().getUserinfo()
				.getToken());
		params.put("picture", base64Header);

		http.post("http://203.0.113.10:8888/Plan/user/updateIcon.plan", params,
				new AvatarUploadCallBack(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Codes 1 and 3 need returned data. Code 2 needs none because the photo sits at the known
		// temp.jpg path.
		switch (requestCode) {
		case 1:// 从相册取
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case 2:// 调用拍照
			startPhotoZoom(Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/temp.jpg")));
			break;
		case 3:// 返回裁剪结果
			if (data != null) {
				setPicToView(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 保存
	public void keepMessage() {

		HttpConfig config = new HttpConfig();
		config.cacheTime = 0;
		KJHttp http = new KJHttp(config);

		HttpParams params = new HttpParams();
		params.put("token", MyApplication.getInstance().getUserinfo()
				.getToken());
		///修改昵称
		params.put("name", txt_username.getText() + "");
		// The city view is reset from the intent extra, or from the stored user info, just before
		// its text is read into the params.
		if (startIntent.getStringExtra("city") != null) {
			txt_city.setText(startIntent.getStringExtra("city"));
		} else {
			txt_city.setText(MyApplication.getInstance().getUserinfo()
					.getCity());
		}
		// 修改性别
		int sexCode;
		// Turns the label back into a code: 女 gives 2, 未知 gives 0, 保密 gives 3, and anything else,
		// including 男, gives 1. For example, "保密" is sent as "3".
		if (txt_sex.getText().toString().trim().equals("女")) {
			sexCode = 2;
		} else if (txt_sex.getText().toString().trim().equals("未知")) {
			sexCode = 0;
		} else if (txt_sex.getText().toString().trim().equals("保密")) {
			sexCode = 3;
		} else {
			sexCode = 1;
		}
		params.put("sex", sexCode + "");

		params.put("city", txt_city.getText() + "");
		// 修改签名
		params.put("signature", edt_signature.getText() + "");

		if (txt_username.getText() != null && txt_city.getText() != null) {
			// The loading dialog is not cancellable and is shown before the request leaves.
			DialogHelper.showLoadingDialog(PersonDataActivity.this, "正在保存...",
					false);
			http.post("http://203.0.113.10:8888/Plan/user/updateInfo.plan", params,
					new PersonDataUpdateCallBack(this));
		} else {
			ViewInject.toast("用户名或城市为空！");
		}

	}

	/**
	 * 解析用户资料数据
	 */
	final UserDataBean parsePageListData(String responseInfo) {

		// Reads the "data" string field of the reply and hands it to UserBeanParser. Any exception
		// during parsing or logging makes this return null, so callers must check for null.
		UserDataBean userdata = null;
		try {
			// 获得解析出来的json字符串
			JSONObject json = new JSONObject(responseInfo);
			String result = json.getString("data");
			userdata = UserBeanParser.parserUser(result);
			Log.e("eee", userdata.getIcon());
		} catch (Exception e) {
			e.printStackTrace();
			userdata = null;
		}

		return userdata;

	}
}
