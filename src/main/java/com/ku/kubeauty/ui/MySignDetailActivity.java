/*
 * Shows the details of one activity the user signed up for. setRootView parses the "id" string
 * extra and posts a detail request answered by SignDetailCallback, which is given this instance.
 * getActivityStatus posts a status change for the same id through SignActionCallback, which also
 * receives the status. Both requests send the token from the application's user info rather than
 * the stored preference, and no view is filled in this class itself.
 */
package com.ku.kubeauty.ui;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.DetailInfoBean;
import com.ku.kubeauty.bean.DetailInfoParse;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.utils.MyApplication;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

public class MySignDetailActivity extends KJActivity{
	
	  @BindView(id=R.id.bottombar_content1)
	  RadioButton radioBtn1;
	  @BindView(id=R.id.bottombar_content2)
	  RadioButton radioBtn2;
	  @BindView(id=R.id.details_bottom)
	  private RadioGroup radio;
	  @BindView(id=R.id.item_details_img_head)
	  ImageView img_back;
	  @BindView(id=R.id.item_details_middle1_headimg)
	  RoundImageView userimg ;
	  @BindView(id=R.id.item_details_middle1_nickname)
	  TextView txt_nickname ;
	  @BindView(id=R.id.item_details_middle1_imgtag)
	  ImageView img_real;
	  @BindView(id=R.id.description1)
	  TextView txt_content ;
	  @BindView(id=R.id.item_details_middle1_txt)
	  TextView txt_moon ;
	  @BindView(id=R.id.item_details_middle2_title)
	  TextView txt_title ;
	  @BindView(id=R.id.item_details_middle2_place)
	  TextView txt_address ;
	  @BindView(id=R.id.item_details_middle2_num)
	  TextView txt_pl ;
	  @BindView(id=R.id.item_details_middle2_time)
	  private TextView txt_time;
	  @BindView(id=R.id.item_details_tv_txt3)
	  TextView txt_signNum ;
	  @BindView(id=R.id.item_details_middle2_countdown)
	  TextView txt_pubtime ;
	  @BindView(id=R.id.item_details_tv_txt3)
	  TextView txt_shareNum ;
	  /**
	   * Created in getDetail, before the detail request is sent.
	   */
	  KJBitmap bitmap;	  
	  List<ImageListBean> urlsImageListBean;
	  int id ;
		/**
		 * A missing or non-object "data" key throws inside the try, so the method returns null
		 * just as it does for malformed JSON.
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
		 * Returns null when parsing throws, so callers must check for null before iterating.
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
		 * Sends the id parsed in setRootView, so it must not be called before setRootView has run.
		 */
		public  void getActivityStatus(final int status) {
			KJHttp kjh = new KJHttp();
			HttpParams params = new HttpParams();
			params.put("token", MyApplication.getInstance().getUserinfo().getToken());
			params.put("activityid", id);
			params.put("status", status);
			kjh.post("http://203.0.113.1:8888/Plan/activity/edit.plan", params,
					new SignActionCallback(this,status));
		}

		public void getDetail() {
			bitmap =new KJBitmap();
			 
			KJHttp kjh = new KJHttp();
			HttpParams params = new HttpParams();
			params.put("token", MyApplication.getInstance().getUserinfo().getToken());
			// Logs the id under the tag "eee" at error level on every detail request.
			Log.e("eee", "activityid , " + id);
			params.put("activityid",id);
			kjh.post("http://203.0.113.1:8888/Plan/activity/detail.plan", params,
					new SignDetailCallback(this));
		}

		@Override
		public void setRootView() {
			setContentView(R.layout.act_info_details);
			 // The extra must be a decimal string such as "17", which becomes 17; a missing or
			 // non-numeric extra makes parseInt throw, and the activity fails to start.
			 id = Integer.parseInt(getIntent().getStringExtra("id") ); 
			getDetail();
		}
}
