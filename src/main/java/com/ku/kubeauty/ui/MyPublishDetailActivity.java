/*
 * Shows the details of one published activity. setRootView reads the activity id from the
 * launching intent and, when it is non-zero, posts a detail request whose callback is given this
 * activity. The bound views, the id, detail and the image lists are shared with callback,
 * listener, receiver and task classes that are each built with this instance. Status edits, share
 * counts and photo lists use the same pattern of token plus post, each on a fresh KJHttp. initData
 * registers a receiver for three refresh actions, which onDestroy unregisters, and the share
 * button runs compressTask on a worker thread behind a loading dialog.
 */
package com.ku.kubeauty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.DetailInfoBean;
import com.ku.kubeauty.bean.DetailInfoParse;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.widght.DialogHelper;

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
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.widget.RoundImageView;

public class MyPublishDetailActivity extends KJActivity {	
	
	@BindView(id = R.id.item_details_img_head)
	ImageView img_back;
	@BindView(id = R.id.item_details_tv_head2)
	TextView txt_imgnum;
 	@BindView(id=R.id.description1)
 	 TextView txt_content;
	@BindView(id = R.id.item_details_middle1_imgtag)
	ImageView img_real;
	@BindView(id = R.id.item_details_middle1_txt)
	TextView txt_moon;
	@BindView(id = R.id.item_details_middle2_time)
	TextView txt_time;
	@BindView(id = R.id.item_details_middle2_place)
	TextView txt_address;
	@BindView(click = true,id = R.id.item_details_middle2_imgplace)
	private ImageView img_location;
	@BindView(id = R.id.item_details_middle2_num)
	TextView txt_reviewNum;
	@BindView(id = R.id.item_details_middle2_countdown)
	TextView txt_pubtime;
 	@BindView(id=R.id.item_details_middle2_title)
	 TextView txt_title;
 	@BindView(click = true, id = R.id.titlebar_ll_left)
 	private LinearLayout linear_left;
 	@BindView(click = true, id = R.id.titlebar_ll_right)
 	private LinearLayout linear_right;
 	@BindView(click = true, id = R.id.item_details_middle2_relayout)
 	private RelativeLayout relative;
 	@BindView(id = R.id.act_detail)
 	private LinearLayout linear_detail;
 	List<ImageListBean> urlsImageListBean;
	ArrayList<String> urls;
	List<String> urlss;
	boolean istrue;
	String msgStr;
	
	 /**
	  * Nothing in this class assigns detail, so it stays null until other code sets it; the
	  * location click checks for null before it reads lat and lng.
	  */
	 DetailInfoBean detail ;
	  @BindView(id=R.id.item_details_middle1_headimg)
	  RoundImageView userimg ;
	  @BindView(id=R.id.item_details_middle1_nickname)
	  TextView txt_nickname ;
	  @BindView(id=R.id.btn_call_me)
	  Button btn_call ;
	  @BindView(id=R.id.item_details_middle1_txt)
	  TextView txt_signature ;
	  @BindView(id=R.id.item_details_tv_txt3)
	TextView txt_signNum ;
	  @BindView(id=R.id.item_details_tv_txt4)
	  TextView txt_shareNum ;
	  @BindView(id=R.id.btn_group_join)
	  Button btn_group ;
	  @BindView(id=R.id.btn_retryact)
	  Button btn_retry ;
	    @BindView(id=R.id.item_details_gv_photo)
	  GridView grid_signPhoto ;	 
	  
	/**
	 * Starts as an empty list rather than null, so code that reads its size before any load sees
	 * 0.
	 */
	List<ImageListBean> datas=new ArrayList<ImageListBean>();
	/**
	 * Built when the activity is constructed, registered in initData and unregistered in
	 * onDestroy, so it receives broadcasts only between those two calls.
	 */
	private BroadcastReceiver mBroadcastReceiver = new MyPublishDetailReceiver(this);
	/**
	 * Each tap on the share button starts a new Thread running this same Runnable instance, so two
	 * quick taps run it twice at the same time.
	 */
	Runnable compressTask = new ImageCompressTask(this); 
	  
	 	/**
	 	 * Grid adapter over ImageListBean items; it keeps the caller's list itself rather than a
	 	 * copy, so getCount follows changes made to that list.
	 	 */
	 	public class MyGridAdapter extends BaseAdapter {
		 

			private List<ImageListBean> mDatas=null;
		    private LayoutInflater inflater;
		    Context context;
		    public MyGridAdapter(List<ImageListBean> data,Context context) {
		    	this.context=context;
		        mDatas = data;
		        inflater = LayoutInflater.from(context);
		    }
		    @Override
		    public int getCount() {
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
		    KJBitmap bitmap;
		    GridItemHolder holder;
		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		      bitmap=new  KJBitmap() ;
		    	
		            // A row is inflated only when there is no view to recycle; its holder goes
		            // into the view's tag, so a recycled row skips the findViewById lookups.
		            if(convertView == null){
		            	holder=new GridItemHolder();
		                convertView =inflater.inflate(R.layout.image_delete_item,null);
		                holder.productImage = (ImageView) convertView.findViewById(R.id.product);
		                holder.deleteView = convertView.findViewById(R.id.view_delete);
		                // The delete overlay is hidden once when the row is inflated; nothing here
		                // shows it again, so recycled rows keep it hidden.
		                holder.deleteView.setVisibility(View.GONE);	
		                convertView.setTag(holder);
		            }else{
		                holder = (GridItemHolder) convertView.getTag();
		            }
		           // The image is bound on every call, new or recycled, so a reused row always
		           // shows the URL at its current position.
		           bitmap.display(holder.productImage, mDatas.get(position).getUrl()); 
		          
		            return convertView;
		    }
		    class GridItemHolder {
		    	 ImageView productImage;
		         View deleteView;
		    }
		}
	  
	    /**
	     * An empty groupname is stored in Constant.GroupName as a fixed label, but
	     * startConversation still gets the original name; the id is sent as text, so 42 becomes
	     * "42". A null groupname throws at equals.
	     */
	    final void jumpChatGroup(final int groupid,String groupname) {
			if (groupname.equals("")) {
				Constant.GroupName = "讨论组";
			} else {
				Constant.GroupName = groupname;
			}
			Constant.GroupId = groupid;
			RongIM.getInstance().startConversation(this,
					Conversation.ConversationType.GROUP, groupid + "", groupname);

		}

		/**
		 * A missing or non-object "data" key makes getJSONObject throw; the catch prints it and
		 * the method returns null, as it does for malformed JSON.
		 */
		final DetailInfoBean parseData(String json) {
			JSONObject jsonObject;
			DetailInfoBean detailInfo = null;
			try {
				jsonObject = new JSONObject(json);
				if (jsonObject.getJSONObject("data") != null) {
					detailInfo = DetailInfoParse.parse(jsonObject
							.getJSONObject("data").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return detailInfo;
		}

		/**
		 * Returns null when parsing throws, for example when json is null, so callers must check
		 * for null before using the list.
		 */
		final List<ImageListBean> parseImageListBeanData(String json) {
			List<ImageListBean> imageList = null;
			try {
				imageList = ImageListParse.parseArray(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imageList;
		}

		/**
		 * Blocking GET with a 5000 ms connect timeout and no read timeout set; the whole body is
		 * buffered in memory by readStream.
		 */
		public static byte[] readImage(String path) throws Exception {
			URL url =new URL(path);
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5*1000);
			InputStream inStream=conn.getInputStream();
			return readStream(inStream);
		}
		
		/**
		 * Copies the stream in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
		 * is read as 1024, 1024 and 452 bytes. Both streams are closed only on success.
		 */
		public static byte[] readStream(InputStream inputStream)throws Exception{
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[]b = new byte[1024];
			int len = 0;
			while((len = inputStream.read(b)) != -1){
				outStream.write(b, 0, len);
			}
			outStream.close();
			inputStream.close();
			return outStream.toByteArray();
		}
		
		// Downloads the image at url and writes it to the file at name
		public void getPicture(String url,String name){
			
			// Network and file I/O run on the calling thread, so this must not be called from the
			// main thread; any failure is printed and swallowed.
			try{
				byte[] data = readImage(url);
				File imageFile = new File(name);
				FileOutputStream outStream = new FileOutputStream(imageFile);
				outStream.write(data);
				outStream.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * Sends the id field from the intent, not a parameter, so it acts on the activity this
		 * screen shows; the callback also gets the requested status.
		 */
		public void getActivityStatus(final int status) {
			KJHttp kjh = new KJHttp();
			HttpParams params = new HttpParams();
			params.put("token", PreferenceHelper.readString(aty, "name", "token"));
			params.put("activityid", id);
			params.put("status", status);
			kjh.post("http://203.0.113.1:8888/Plan/activity/edit.plan", params,
					new ActivityStatusCallback(this,status));
			kjh.cleanCache();
		}
		/**
		 * Set once in setRootView from the intent extra; 0 means no extra was given, and then no
		 * detail request is made.
		 */
		private int id;

		/**
		 * cacheTime 0 keeps the count from being served from KJHttp's cache. The id sent is the
		 * parameter, not the id field.
		 */
		public void getCount(final int activityid) {
			HttpConfig config = new HttpConfig();
			config.cacheTime = 0;
			HttpParams params = new HttpParams();
			params.put("activityid", activityid);
			KJHttp kjh = new KJHttp(config);
			kjh.post("http://203.0.113.1:8888/Plan/activity/shareCount.plan",
					params, new ShareRefreshCallback(this));
			kjh.cleanCache();
		}
		
		/**
		 * Shows a loading dialog that this method never dismisses; the response is handed to
		 * PublishDetailCallback.
		 */
		public void getDetail() {
			int cacheTime = 0;
			HttpConfig config = new HttpConfig();
			config.cacheTime = cacheTime;
			KJHttp kjh = new KJHttp(config);
			HttpParams params = new HttpParams();
			params.put("token", PreferenceHelper.readString(aty, "name", "token")); 
			params.put("activityid",id);
			DialogHelper.showLoadingDialog(aty, "正在加载...", false);
			kjh.post("http://203.0.113.1:8888/Plan/activity/detail.plan", params,
					new PublishDetailCallback(this));

			kjh.cleanCache();

		}

		@Override
		public void initData() {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Constant.ACTION_REFRESH_DETAIL);
			filter.addAction(Constant.REFRESH_ADAPTER);
			filter.addAction(Constant.ACTION_DETAIL_REFRESH);
			registerReceiver(mBroadcastReceiver, filter);
			// Assigns the activity's own bitmap field below, not the one in MyGridAdapter.
			bitmap= new KJBitmap();
			 ((TextView) findViewById(R.id.titlebar_tv_center)).setText("信息详情");
		}
		KJBitmap bitmap;
		@Override
		public void initWidget() {
			// Shows the right title-bar button, drawn as a 50 by 50 pixel share icon, whose click
			// goes to widgetClick.
			linear_right.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.titlebar_tv_right)).setBackgroundResource(R.drawable.icon_shared);
			((TextView) findViewById(R.id.titlebar_tv_right)).setHeight(50);
			((TextView) findViewById(R.id.titlebar_tv_right)).setWidth(50);
			// Set after the binding, so this listener replaces the widgetClick route for the
			// comment area.
			relative.setOnClickListener(new OpenCommentsClickListener(this));
			img_back.setOnClickListener(new ShowImagesClickListener(this));
			super.initWidget();
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			unregisterReceiver(mBroadcastReceiver);
		}

		@Override
		public void setRootView() {
			// The layout must be set first, because the BindView fields and the findViewById calls
			// look up their ids in it.
			setContentView(R.layout.act_retryactivity);
			ShareSDK.initSDK(this);
			id = getIntent().getIntExtra(Constant.DATA_KEY, 0);
			if(id != 0)
			{
				getDetail();
			}
			
		}

		/**
		 * Posts the stored token with type 1 and no activity id; the response is handled by
		 * CreatePhotoCallback.
		 */
		public void signPhoto() {
			 
			KJHttp kjh = new KJHttp();
			HttpParams params = new HttpParams();
			params.put("token", PreferenceHelper.readString(aty, "name", "token"));  
			  
			params.put("type", 1);
			 
			kjh.post("http://203.0.113.1:8888/Plan/photo/list.plan", params,
					new CreatePhotoCallback(this));
			kjh.cleanCache();
		}
		
		@Override
		public void widgetClick(View v) {
			switch(v.getId()){
            case R.id.titlebar_ll_left:finish();
                                     break;
            // Shows the loading dialog on the main thread before the task's thread starts.
            case R.id.titlebar_ll_right:DialogHelper.showLoadingDialog(aty, "正在加载...", false);
            							 new Thread(compressTask).start();
            							 break;	
           case R.id.item_details_middle2_imgplace:
	        	// Stops the map from opening with no coordinates while the detail is not yet
	        	// known.
	        	if (detail == null) break;
	        	Intent intent = new Intent(aty, GeoCoderActivity.class);
	    		intent.putExtra("lat", detail.getLat());
	    		intent.putExtra("lng", detail.getLng());
	    		aty.startActivity(intent);
			  break;
			}
			super.widgetClick(v);
		}
		
		/**
		 * Built when the activity is constructed and given this instance, so code that holds it
		 * can reach the activity's fields.
		 */
		Handler handler = new PublishDetailShareHandler(this);
		
}
