/*
 * Shows the details screen for one activity whose id arrives as an Intent extra. initData builds a
 * no-cache KJHttp client and registers a refresh receiver. initWidget posts the detail request,
 * whose response is handled by DetailsSubmitCallback. loadUI fills the text views and picks
 * bottom-bar icons from the db field's organizer flag, signed-up flag and status, and widgetClick
 * branches on the same three values so each button's action matches its icon. The share button
 * runs compressTask on a worker thread, and the receiver registered in initData is unregistered in
 * onDestroy.
 */
package com.ku.kubeauty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.DetailInfoBean;
import com.ku.kubeauty.bean.DetailInfoParse;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.chat.group.ChatManager;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * initWidget posts a request using actId and kjh, both of which are set in initData, so initData
 * must run before initWidget.
 */
public class DetailsActivity extends KJActivity {

	@BindView(id = R.id.item_details_middle1_headimg)
	private RoundImageView item_details_middle1_headimg;
	// 认证
	@BindView(id = R.id.item_details_middle1_imgtag)
	private ImageView item_details_middle1_imgtag;
	// 图片数
	@BindView(id = R.id.item_details_tv_head2)
	private TextView item_details_tv_head2;
	// 报名人数
	@BindView(id = R.id.item_details_tv_txt3)
	private TextView item_details_tv_txt3;
	// 分享数
	@BindView(id = R.id.item_details_tv_txt4)
	 TextView item_details_tv_txt4;
	// 昵称
	@BindView(id = R.id.item_details_middle1_nickname)
	private TextView item_details_middle1_nickname;
	// 签名
	@BindView(id = R.id.item_details_middle1_txt)
	private TextView item_details_middle1_txt;
	// 活动内容
	@BindView(id = R.id.description1)
	private TextView description1;
	// 时间
	@BindView(id = R.id.item_details_middle2_time)
	private TextView item_details_middle2_time;
	// 标题
	@BindView(id = R.id.item_details_middle2_title)
	private TextView item_details_middle2_title;
	// 地点图标
	@BindView(id = R.id.item_details_middle2_imgplace, click = true)
	private ImageView item_details_middle2_imgplace;
	// 地址
	@BindView(id = R.id.item_details_middle2_place)
	private TextView item_details_middle2_place;
	// 评论图标后的评论数
	@BindView(id = R.id.item_details_middle2_num, click = true)
	private TextView item_details_middle2_num;
	// 倒计时
	@BindView(id = R.id.item_details_middle2_countdown)
	private TextView item_details_middle2_countdown;
	/**
	 * Photo grid that loadUI makes visible only in the status -1 branches, and only when the photo
	 * array is not "[]".
	 */
	@BindView(id = R.id.item_details_gv_photo)
	private GridView item_details_gv_photo;
	// 底部bar
	@BindView(id = R.id.bottombar_content1, click = true)
	private RadioButton mRbtnContent1;
	
	/**
	 * Single button of the alternate bottom bar; its actions are handled in the
	 * bottombar_content1_end case of widgetClick.
	 */
	@BindView(id = R.id.bottombar_content1_end, click = true)
	 RadioButton mRbtnContent1_end;
	@BindView(id = R.id.bottombar_content2, click = true)
	private RadioButton mRbtnContent2;
	/**
	 * Two-button bar; loadUI hides it and shows details_bottom_end for an organizer at status 1, a
	 * signed-up user at status -1, and other users at status -1 or 1.
	 */
	@BindView(id = R.id.details_bottom)
	RadioGroup details_bottom;
	
	@BindView(id = R.id.details_bottom_end)
	 RadioGroup details_bottom_end;
	 
	// 活动图片
	@BindView(id = R.id.item_details_img_head, click = true)
	private ImageView item_details_img_head;
	// 中间内容
	@BindView(id = R.id.item_details_middle2_relayout, click = true)
	private RelativeLayout item_details_middle2_relayout;

	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout titlebar_ll_left;

	@BindView(id = R.id.titlebar_ll_right, click = true)
	private LinearLayout titlebar_ll_right;

	@BindView(id = R.id.titlebar_tv_right)
	private TextView titlebar_tv_right;
	
	@BindView(id= R.id.line_item_details_layout)
	private LinearLayout line_item_details_layout;
	/**
	 * Shared by initdata and initEditdata, and replaced with a fresh instance on every request.
	 */
	private HttpParams params;
	private final KJBitmap kjBitmap = new KJBitmap();
	/**
	 * Activity id read from the Intent; it stays 0 when the extra is missing and is also used as
	 * the chat group id.
	 */
	int actId = 0;
	KJHttp kjh;
	/**
	 * Detail object read by loadUI and by every bottom-bar case in widgetClick, so it must hold
	 * the parsed detail before loadUI runs or those buttons are tapped.
	 */
	DetailInfoBean db;
	String msgStr;
	/**
	 * Must remain an ArrayList, because widgetClick casts it to ArrayList when passing it to
	 * DeliverInfoActivity.
	 */
	List<String> imgUrls = new ArrayList<String>();
	private List<ImageListBean> urlsImageListBean;
	/**
	 * Coordinates kept as strings for the map screen; they stay empty until loadUI has run.
	 */
	private String lng = "";
	private String lat = "";
	boolean istrue;
	
	/**
	 * Posts a status change for the activity; widgetClick calls this with status 1 when the
	 * organizer stops sign-up. The token comes from the "name" preference file and defaults to
	 * empty, and DetailsEnrollCallback handles the reply.
	 */
	private void initEditdata(final int activityId, int status) {
		String token = PreferenceHelper.readString(aty, "name",
				"token", "");
		params = new HttpParams();
		params.put("token", token);
		params.put("activityid", activityId);
		params.put("status", status);
		DialogHelper.showLoadingDialog(this, "正在发送请求...", false);
		kjh.post("http://203.0.113.10:8888/Plan/activity/edit.plan", params,
				new DetailsEnrollCallback(this));
	}

	/**
	 * Requests the full detail using the same token lookup as initEditdata; a non-cancelable
	 * loading dialog is shown until DetailsSubmitCallback handles the response.
	 */
	final void initdata(final int activityId) {
		String token = PreferenceHelper.readString(aty, "name",
				"token", "");
		params = new HttpParams();
		params.put("token", token);
		params.put("activityid", activityId);
		DialogHelper.showLoadingDialog(this, "正在加载...", false);
		kjh.post("http://203.0.113.10:8888/Plan/activity/detail.plan", params, new DetailsSubmitCallback(this));

	}

	/**
	 * 跳转到群聊
	 * 
	 * @param id
	 */
	private void jumpChatGroup(int id, String title) {
		// An empty title only changes the global group name to the default; the conversation
		// itself is still opened with the raw title.
		if (title.equals("")) {
			Constant.GroupName = "讨论组";
		} else {
			Constant.GroupName = title;
		}
		// The activity id is used directly as the group id, so activity 42 opens the group
		// conversation "42".
		Constant.GroupId = id;

		RongIM.getInstance().startConversation(this,
				Conversation.ConversationType.GROUP, id + "", title);
	}

	/**
	 * Registered in initData for both refresh actions and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver = new DetailRefreshReceiver(
			this);

	/**
	 * 刷新UI
	 * 
	 * @param detailInfo
	 */
	@SuppressWarnings("deprecation")
	final void loadUI(DetailInfoBean detailInfo) {
		// Stays this empty list whenever ImageListParse throws, so the grid adapter never receives
		// an unset value from that path.
		List<ImageListBean> photos = new ArrayList<ImageListBean>();
		item_details_tv_txt3.setText(detailInfo.getSignnum() + "");//报名
		item_details_tv_txt4.setText(detailInfo.getShare() + "");//分享

		kjBitmap.display(item_details_middle1_headimg, detailInfo.getUsericon());

		item_details_tv_head2.setText(detailInfo.getImgnum() + "");
		// 昵称
		if (detailInfo.getUsername().equals("")) {
			// An empty username is shown as the guest label instead.
			item_details_middle1_nickname.setText("游客");
		} else {
			item_details_middle1_nickname.setText(detailInfo.getUsername());
		}
		// 签名
		if (detailInfo.getSignature().equals("")) {
			item_details_middle1_txt.setText("世界那么大，我想去看看");
		} else {
			item_details_middle1_txt.setText(detailInfo.getSignature());
		}
		// Status codes: 0 means recruiting, 1 means sign-up stopped, and any other value (the
		// bottom bar uses -1) means ended.
		if (detailInfo.getStatus() == 0) {
			item_details_middle2_title.setText("【组队中】" + detailInfo.getTitle());
		} else if (detailInfo.getStatus() == 1) {
			item_details_middle2_title.setText("【停止报名】"
					+ detailInfo.getTitle());
		}else {
			item_details_middle2_title.setText("【已结束】"
					+ detailInfo.getTitle());
		}

		item_details_middle2_title.setText(detailInfo.getTitle());
		// 时间
		item_details_middle2_time.setText("时间：" + detailInfo.getBegintime()
				+ " - " + detailInfo.getEndtime());
		// 地点
		item_details_middle2_place.setText(detailInfo.getAddress() + "");
		// 地点经纬度
		lng = detailInfo.getLng() + "";
		// Numbers become strings by concatenation, for example 116.4 becomes "116.4", and are
		// later passed as map extras.
		lat = detailInfo.getLat() + "";
		// 倒计时
		item_details_middle2_countdown.setText(detailInfo.getCrtime() + "");
		// 评论个数
		item_details_middle2_num.setText(detailInfo.getReviewnum() + "");
		// 文本
		description1.setText(detailInfo.getContent());

		// 判断组织的图标显示
		if (detailInfo.getVerification() == 2) {
			// The verification badge appears only when verification equals exactly 2.
			item_details_middle1_imgtag.setVisibility(View.VISIBLE);
		} else {
			item_details_middle1_imgtag.setVisibility(View.GONE);
		}
		

		// Resources.getDrawable(int) is deprecated, which is why this method carries
		// @SuppressWarnings.
		Resources resources = getResources();

		// 底部按钮 Rbtn1
		Drawable img_left1 = null;
		// 底部按钮 Rbtn2
		Drawable img_left2 = null;
		// isBelong is checked before isSigned, so an organizer who is also signed up always gets
		// the organizer buttons. Each branch sets the top compound drawable, and widgetClick maps
		// each icon to its action.
		if(db.isBelong()){//属于活动组织者
			if (db.getStatus() == 0) {
				img_left1 = resources.getDrawable(R.drawable.details_btn_group);
				mRbtnContent1.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				
				img_left2 = resources.getDrawable(R.drawable.details_btn_stop);
				mRbtnContent2.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left2, null, null);
			} else if (db.getStatus() == -1) {
				img_left1 = resources.getDrawable(R.drawable.btn_restart);
				mRbtnContent1.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				
				img_left2 = resources.getDrawable(R.drawable.btn_upload_photo);
				mRbtnContent2.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left2, null, null);
				// Photos are parsed from the string form of db.getPhotos(); on failure the trace
				// is printed and photos stays empty.
				try {
					photos = ImageListParse
							.parseArray(db.getPhotos() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 判断
				if (!db.getPhotos().toString().equals("[]")) {
					// A non-"[]" array shows the grid; the organizer gets
					// DetailsImageItemClickListener, while signed-up users get
					// DetailsThumbItemClickListener below.
					item_details_gv_photo.setVisibility(View.VISIBLE);
					MyGridAdapter mImageAdapter = new MyGridAdapter(photos, aty);
					item_details_gv_photo.setAdapter(mImageAdapter);
					item_details_gv_photo
							.setOnItemClickListener(new DetailsImageItemClickListener(
									DetailsActivity.this));
				} else {
					item_details_gv_photo.setVisibility(View.GONE);
				}

			} else if (db.getStatus() == 1) {
				// Organizer with sign-up stopped: only the end bar is shown, with a
				// discussion-group icon that opens the group chat.
				details_bottom.setVisibility(View.GONE);
				details_bottom_end.setVisibility(View.VISIBLE);
				img_left1 = resources.getDrawable(R.drawable.btn_discussion_group);
				mRbtnContent1_end.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
			}
		}else if(db.isSigned()){//已报名
			if (db.getStatus() == 0) {
				img_left1 = resources.getDrawable(R.drawable.details_btn_call);
				mRbtnContent1.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				
				img_left2 = resources.getDrawable(R.drawable.details_btn_group);
				mRbtnContent2.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left2, null, null);
			} else if (db.getStatus() == -1) {
				// Signed-up user after the activity ended: a single upload button that opens
				// PhotoAddActivity.
				details_bottom.setVisibility(View.GONE);
				details_bottom_end.setVisibility(View.VISIBLE);
				img_left1 = resources.getDrawable(R.drawable.btn_upload);
				mRbtnContent1_end.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				try {
					photos = ImageListParse
							.parseArray(db.getPhotos() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 判断
				if (!db.getPhotos().toString().equals("[]")) {
					item_details_gv_photo.setVisibility(View.VISIBLE);
					MyGridAdapter mImageAdapter = new MyGridAdapter(photos, aty);
					item_details_gv_photo.setAdapter(mImageAdapter);
					item_details_gv_photo
							.setOnItemClickListener(new DetailsThumbItemClickListener(
									DetailsActivity.this));
				} else {
					item_details_gv_photo.setVisibility(View.GONE);
				}
			} else if (db.getStatus() == 1) {
				img_left1 = resources.getDrawable(R.drawable.details_btn_call);
				mRbtnContent1.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				
				img_left2 = resources.getDrawable(R.drawable.details_btn_group);
				mRbtnContent2.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left2, null, null);
			}
		}else{//未报名
			if (db.getStatus() == 0) {
				img_left1 = resources.getDrawable(R.drawable.details_btn_call);
				mRbtnContent1.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
				
				img_left2 = resources.getDrawable(R.drawable.details_btn_join);
				mRbtnContent2.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left2, null, null);
			} else if (db.getStatus() == -1) {
				// Non-member after the end: the grid is hidden, and the single button only shows a
				// toast.
				details_bottom.setVisibility(View.GONE);
				details_bottom_end.setVisibility(View.VISIBLE);
				item_details_gv_photo.setVisibility(View.GONE);
				img_left1 = resources.getDrawable(R.drawable.btn_end);
				mRbtnContent1_end.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
			} else if (db.getStatus() == 1) {
				// Non-member with sign-up stopped: the single button only shows a toast.
				details_bottom.setVisibility(View.GONE);
				details_bottom_end.setVisibility(View.VISIBLE);
				img_left1 = resources.getDrawable(R.drawable.btn_applicants_stop);
				mRbtnContent1_end.setCompoundDrawablesWithIntrinsicBounds(null,
						img_left1, null, null);
			}
		}

		// 显示图片
		if (!detailInfo.getImages().toString().equals("[]")) {
			// imgUrls is cleared before refilling so that a repeated loadUI does not append
			// duplicate URLs.
			urlsImageListBean = parseImageListBeanData(detailInfo.getImages()
					.toString());
			imgUrls.clear();
			for (int i = 0; i < urlsImageListBean.size(); i++) {
				imgUrls.add(urlsImageListBean.get(i).getUrl());
			}
			// The first image URL becomes the header image, and tapping it opens the preview
			// listener.
			kjBitmap.display(item_details_img_head, imgUrls.get(0).toString());
			item_details_img_head
					.setOnClickListener(new ImagePreviewClickListener(this));
		}
	}

	/**
	 * 解析json数据
	 * 
	 * @param result
	 * @return
	 */
	final DetailInfoBean parseData(String result) {
		// Returns null when result is not JSON or has no "data" object, because the exception is
		// caught here.
		DetailInfoBean detailInfo = null;
		try {
			JSONObject object = new JSONObject(result);
			detailInfo = DetailInfoParse.parse(object.getJSONObject("data")
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detailInfo;
	}

	/**
	 * 解析图片列表
	 * 
	 * @param plainString
	 * @return
	 */
	private List<ImageListBean> parseImageListBeanData(String plainString) {
		// Returns null when parsing throws.
		List<ImageListBean> data = null;
		try {
			data = ImageListParse.parseArray(plainString.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/** 
     * 显示或者下载图片中常用的一个读取流的方法，返回类型是byte[] 
     * @param path 查询的路径 
     * @return 
     * @throws Exception 
     */  
    public static byte[] readImage(String path) throws Exception{  
        //通过地址创建url  
        URL url = new URL(path);  
        //通过url打开一个http链接  
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
        //设置请求方式  
        conn.setRequestMethod("GET");  
        //设置请求超时  
        conn.setConnectTimeout(5000);  
        // Performs blocking network I/O on the calling thread, and Android rejects network access
        // on the main thread. Only a 5000 ms connect timeout is set.
        InputStream inStream = conn.getInputStream();//通过输入流获取图片数据  
        return  readStream(inStream);//得到图片的二进制数据  
    }  
      
    /** 
     * 读取输入流当中的数据 
     * @param inStream 
     * @return 
     * @throws Exception 
     */  
    public static byte[] readStream(InputStream inStream) throws Exception{  
        // Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte body is read as
        // 1024, 1024 and 452 bytes. Both streams are closed only if no exception occurs.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
        byte[] buffer = new byte[1024];  
        int len = 0;  
        while( (len=inStream.read(buffer)) != -1){  
            outStream.write(buffer, 0, len);  
        }  
        outStream.close();  
        inStream.close();  
        return outStream.toByteArray();  
    }
    
	
	/**
	 * Reports a share for the activity without a token; DetailsShareCallback handles the reply,
	 * and the HTTP cache is cleared after the request is queued.
	 */
	public void getCount(int id) {
		HttpParams params = new HttpParams();
		params.put("activityid", id);
		kjh.post("http://203.0.113.10:8888/Plan/activity/shareCount.plan", params,
				new DetailsShareCallback(this));
		kjh.cleanCache();
	}
	
	/**
	 * 下载图片
	 * 
	 * @param path
	 * @param picPath
	 */
	public void getPicture(String path, String picPath) {
		// Downloads the whole image into memory, then writes it to picPath. Exceptions are only
		// printed, so callers cannot tell whether the file was written.
		try {
			byte[] imgData = readImage(path);
			FileOutputStream fos = new FileOutputStream(new File(picPath));
			fos.write(imgData);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Started on a new thread by the share button; handler is a ShareHandler bound to this
	 * activity.
	 */
	Runnable compressTask = new CompressImageTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	}

	Handler handler = new ShareHandler(this);


	@Override
	public void initData() {
		// cacheTime 0 keeps KJHttp from serving cached responses, so every detail reload reaches
		// the server.
		super.initData();
		HttpConfig config = new HttpConfig();
		config.cacheTime = 0;
		kjh = new KJHttp(config);
		Intent mIntent = getIntent();
		// Also stored as the global group id, before any chat can be opened.
		actId = mIntent.getIntExtra(Constant.DATA_KEY, 0);
		Constant.GroupId = actId;
		titlebar_ll_right.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) findViewById(R.id.titlebar_tv_center);
		titleView.setText("活动详情");
		titlebar_tv_right.setBackgroundResource(R.drawable.icon_shared);
		// Sizes are given in pixels, not dp.
		titlebar_tv_right.setHeight(45);
		titlebar_tv_right.setWidth(45);

		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constant.ACTION_DETAIL_REFRESH);
		filter.addAction(Constant.ACTION_REFRESH_DETAIL);
		registerReceiver(mBroadcastReceiver, filter);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Uses the actId read in initData.
		initdata(actId);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.act_info_details);
		// ShareSDK is initialised when the layout is set, which is before the share button can be
		// tapped.
		ShareSDK.initSDK(this);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.titlebar_ll_left:// 返回
			// The image loader's memory cache is cleared on every exit path: here, in onKeyDown
			// and in onBackPressed.
			ImageLoader.getInstance().clearMemoryCache();
			finish();
			break;
		case R.id.item_details_middle2_relayout:// 跳转至评论
			Intent intent_ = new Intent(DetailsActivity.this,
					CommentsActivity.class);
			intent_.putExtra(Constant.DATA_KEY, actId);
			startActivity(intent_);
			break;
		case R.id.item_details_middle2_imgplace:// 跳转至地图详情
			Intent intent2 = new Intent(DetailsActivity.this,
					GeoCoderActivity.class);
			intent2.putExtra(Constant.LOCATION_LNGKEY, lng);
			intent2.putExtra(Constant.LOCATION_LATKEY, lat);
			startActivity(intent2);
			break;
		// Organizer: group chat at 0 and 1, and DeliverInfoActivity prefilled with this activity's
		// fields at -1. Signed-up user: dials the organizer at 0 and 1. Other users: dial only at
		// 0.
		case R.id.bottombar_content1:
			if(db.isBelong()){
				if (db.getStatus()==0) {
						KJLoger.debug("群组--ID--" + actId);
						jumpChatGroup(actId, db.getTitle());
				}else if(db.getStatus()==-1){
					Intent intent_end = new Intent();
					intent_end.setClass(DetailsActivity.this,
							DeliverInfoActivity.class);
					intent_end.putExtra("token", MyApplication.getInstance().getUserinfo().getToken());
					intent_end.putExtra("title", db.getTitle());
					intent_end.putExtra("end", "");
					intent_end.putExtra("start", "");
					intent_end.putExtra("address", db.getAddress());
					intent_end.putExtra("content", db.getContent());
					intent_end.putExtra("lat", db.getLat()+"");
					intent_end.putExtra("lng", db.getLng()+"");
					// The cast succeeds because imgUrls is created as an ArrayList.
					intent_end.putStringArrayListExtra("images", (ArrayList<String>) imgUrls);
					startActivity(intent_end);
				}else if(db.getStatus()==1){
					jumpChatGroup(actId, db.getTitle());
				}
			} else if (db.isSigned()) {
				if (db.getStatus()==0) {
					// ACTION_DIAL only opens the dialer with the number filled in; it does not
					// place the call.
					Intent intent1 = new Intent("android.intent.action.DIAL");
					intent1.setData(Uri.parse("tel:"
							+ db.getUserphone()));
					startActivity(intent1);
				}else if(db.getStatus()==-1){
					
				}else if(db.getStatus()==1){
					Intent intent1 = new Intent("android.intent.action.DIAL");
					intent1.setData(Uri.parse("tel:"
							+ db.getUserphone()));
					startActivity(intent1);
				}
			}else{
				if (db.getStatus()==0) {
					Intent intent1 = new Intent("android.intent.action.DIAL");
					intent1.setData(Uri.parse("tel:"
							+ db.getUserphone()));
					startActivity(intent1);
				}else if(db.getStatus()==-1){
					
				}else if(db.getStatus()==1){
					
				}
			}

			break;
		// The organizer at 1 opens the chat, a signed-up user at -1 uploads photos, and other
		// users get an ended or stopped toast.
		case R.id.bottombar_content1_end:
			if (db.isBelong()) {
				if (db.getStatus()==0) {
					
				}else if(db.getStatus()==-1){
					
				}else if(db.getStatus()==1){
					jumpChatGroup(actId, db.getTitle());
				}
			} else if (db.isSigned()) {
				if (db.getStatus()==0) {
					
				}else if(db.getStatus()==-1){
					Intent intent_end = new Intent();
					intent_end.setClass(DetailsActivity.this,
							PhotoAddActivity.class);
					intent_end.putExtra(Constant.DETAILS_KEY, "true");
					intent_end.putExtra(Constant.DATA_KEY, actId);
					startActivity(intent_end);
				}else if(db.getStatus()==1){
					
				}
			}else{
				if (db.getStatus()==0) {
					
				}else if(db.getStatus()==-1){
					ViewInject.toast("活动已结束!");
				}else if(db.getStatus()==1){
					ViewInject.toast("报名已停止!");
				}
			}
			break;
		// Organizer: stop sign-up at 0, upload photos at -1. Signed-up user: chat at 0, upload at
		// -1, and fetch group info then chat at 1. Other users: apply at 0.
		case R.id.bottombar_content2:
			if (db.isBelong()) {
				if (db.getStatus()==0) {
					// 停止报名
					initEditdata(actId, 1);
				}else if(db.getStatus()==-1){
					// 上传照片
					Intent intent_end = new Intent();
					intent_end.setClass(DetailsActivity.this,
							PhotoAddActivity.class);
					intent_end.putExtra(Constant.DETAILS_KEY, "true");
					intent_end.putExtra(Constant.DATA_KEY, actId);
					startActivity(intent_end);
				}else if(db.getStatus()==1){
					
				}
			} else if (db.isSigned()) {
				if (db.getStatus()==0) {
					KJLoger.debug("群组--ID--" + actId);
					jumpChatGroup(actId, db.getTitle());
				}else if(db.getStatus()==-1){
					Intent intent_end = new Intent();
					intent_end.setClass(DetailsActivity.this,
							PhotoAddActivity.class);
					intent_end.putExtra(Constant.DETAILS_KEY, "true");
					intent_end.putExtra(Constant.DATA_KEY, actId);
					startActivity(intent_end);
					
				}else if(db.getStatus()==1){
					ChatManager.getInstance().getGroupInfo(
							actId + "");
					jumpChatGroup(actId, db.getTitle());
				}
			}else{
				if (db.getStatus()==0) {
					// intent_ was declared in an earlier case; Java switch scope makes the name
					// visible here, but it must be assigned before use.
					intent_ = new Intent(this,ToApplyActivity.class);
					intent_.putExtra(Constant.DATA_KEY, actId);
					intent_.putExtra(Constant.NAME_KEY,db.getUsername());
					intent_.putExtra(Constant.IMGURL_KEY,db.getUsericon());
					intent_.putExtra(Constant.SIGNED_KEY,db.getVerification());
					startActivity(intent_);
					MyApplication.getInstance().setAct(DetailsActivity.this);
					
				}else if(db.getStatus()==-1){
					
				}else if(db.getStatus()==1){
					
				}
			}
			break;
		case R.id.titlebar_ll_right:
			// The loading dialog is not dismissed here; it stays up while compressTask runs on its
			// own thread.
			DialogHelper.showLoadingDialog(aty, "正在加载...", false);
			new Thread(compressTask).start();

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the image memory cache and finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ImageLoader.getInstance().clearMemoryCache();
			finish();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		ImageLoader.getInstance().clearMemoryCache();
		finish();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData; without this call the receiver would outlive
		// the activity.
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * Read-only photo grid built from a list of ImageListBean. getItem returns null and getItemId
	 * returns 0, so clicks are resolved by position.
	 */
	public class MyGridAdapter extends BaseAdapter {

		private List<ImageListBean> mDatas;
		private LayoutInflater inflater;
		Context context;
		KJBitmap bitmap;
		GridItemHolder holder;

		public MyGridAdapter(List<ImageListBean> data, Context context) {

			this.context = context;
			this.mDatas = data;
			inflater = LayoutInflater.from(context);
		}



		@Override
		public int getCount() {
			// The list passed to the constructor must be non-null, since its size is read
			// directly.
			return mDatas.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new KJBitmap is created on every getView call instead of reusing one.
			bitmap = new KJBitmap();
			// View-holder pattern: a row is inflated only when no recycled view is available, and
			// the holder stored in the tag saves repeated findViewById calls.
			if (convertView == null) {
				holder = new GridItemHolder();
				convertView = inflater.inflate(R.layout.image_delete_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.product);
				holder.deleteView = convertView.findViewById(R.id.view_delete);
				// The shared item layout has a delete control, which is hidden because this grid
				// only displays photos.
				holder.deleteView.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			bitmap.display(holder.imageView, mDatas.get(position).getUrl());
			return convertView;
		}

		/**
		 * Caches the two child views of one grid cell.
		 */
		class GridItemHolder {
			ImageView imageView;
			View deleteView;
		}

	}
}
