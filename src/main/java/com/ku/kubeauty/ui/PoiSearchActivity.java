/*
 * Lets the user pick a meeting place. initWidget starts one location fix, and onReceiveLocation
 * turns that fix into a reverse-geocode request whose nearby places onGetReverseGeoCodeResult puts
 * into listPoi. The title-bar button has two roles, chosen by isSendAddress. While it is false,
 * the button geocodes the typed keyword, and onGetGeoCodeResult reverse-geocodes the hit so its
 * surroundings replace the list. While it is true, a geocode result centres the map and stores
 * latitude and longitude, and the button saves sp_address with those coordinates to the "location"
 * preferences and closes the screen.
 */
package com.ku.kubeauty.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ku.kubeauty.R;
import com.ku.kubeauty.adapter.PoiSearchListAdapter;
import com.ku.kubeauty.bean.PoiSearchInfo;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 选择聚会地点：列出当前位置附近的地点，或按输入的地点搜索；选中后在地图上显示，
 * "发送"时存入"location"：locationAddress、locationLatitude、locationLongitude
 */
public class PoiSearchActivity extends KJActivity implements
		BDLocationListener, OnGetGeoCoderResultListener {
	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout titlebar_ll_left;
	@BindView(id = R.id.titlebar_ll_right, click = true)
	private LinearLayout titlebar_ll_right;
	@BindView(id = R.id.titlebar_tv_right)
	TextView titlebar_tv_right;
	@BindView(id = R.id.poisearch_keywords)
	View keywordsView;
	@BindView(id = R.id.poisearch_edit_keyword)
	private EditText poisearch_edit_keyword;
	@BindView(id = R.id.poisearch_list)
	private ListView poisearch_list;
	@BindView(id = R.id.poisearch_map_ll)
	View map_ll;
	@BindView(id = R.id.poisearch_tv_address)
	private TextView poisearch_tv_address;
	@BindView(id = R.id.poisearch_mapview)
	private MapView poisearch_mapview;

	PoiSearchListAdapter pslAdapter;
	List<PoiSearchInfo> listPoi = new ArrayList<PoiSearchInfo>();
	/**
	 * Chooses between list mode and send mode for both the button and the geocode result. This
	 * class only reads it; the item click listener is given the activity.
	 */
	boolean isSendAddress = false;
	/**
	 * strPlace is the text shown under the map, and sp_address is what gets saved. Both are read
	 * here and never assigned after their empty initial values.
	 */
	String strPlace = "", sp_address = "";
	GeoCoder mSearch;
	private LocationClient locationClient;
	private BaiduMap baiduMap;
	/**
	 * These hold the last geocoded point, or 0 after a failed lookup. A send after a failure
	 * therefore saves "0.0" for both.
	 */
	private double latitude, longitude;

	@Override
	public void setRootView() {
		setContentView(R.layout.act_poisearch);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		((TextView) findViewById(R.id.titlebar_tv_center)).setText("聚会地点");
		titlebar_tv_right.setText("搜索");
		titlebar_ll_right.setVisibility(View.VISIBLE);

		pslAdapter = new PoiSearchListAdapter(this, listPoi);
		poisearch_list.setAdapter(pslAdapter);
		poisearch_list.setOnItemClickListener(new PoiItemClickListener(this));
		baiduMap = poisearch_mapview.getMap();
		// Zoom 17 is set once; later results only move the map centre, so it stays at this zoom.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));

		// One GeoCoder serves both forward and reverse lookups, and this activity receives both
		// results. It is released in onDestroy.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// 定位当前位置，列出附近的地点
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for Baidu's own latitude and longitude. These are handed straight to the
		// reverse geocoder without conversion.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only the first fix is used, so the client is stopped before handling it. Otherwise every
		// later fix would rebuild the list.
		locationClient.stop();
		if (location == null) {
			ViewInject.toast("无法获取当前位置，请输入地点");
		} else {
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(
					location.getLatitude(), location.getLongitude())));
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed lookup leaves the current list as it is and only shows a toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ViewInject.toast("未找到该地点");
			return;
		}
		// The list is replaced rather than appended, so each lookup shows only its own nearby
		// places.
		listPoi.clear();
		for (PoiInfo poi : result.getPoiList()) {
			PoiSearchInfo info = new PoiSearchInfo();
			info.setName(poi.name);
			info.setAddress(poi.address);
			listPoi.add(info);
		}
		// The adapter was built on this same listPoi object, and is handed it again after the
		// rebuild.
		pslAdapter.refresh(listPoi);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// The coordinates are cleared so a later send cannot save the point from an earlier
			// successful search.
			latitude = 0;
			longitude = 0;
			ViewInject.toast("未找到该地点");
		} else if (isSendAddress) {
			// 选中的地点显示在地图上
			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;
			poisearch_tv_address.setText(strPlace);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		} else {
			// 列出搜索到的地点
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(result
					.getLocation()));
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.titlebar_ll_left:
			finish();
			break;
		case R.id.titlebar_ll_right:
			// In send mode the typed keyword is ignored, and whatever the last geocode left in
			// latitude and longitude is saved.
			if (isSendAddress) {
				SharedPreferences.Editor editor = getSharedPreferences(
						"location", Context.MODE_PRIVATE).edit();
				editor.putString("locationAddress", sp_address);
				// The coordinates are stored as strings, for example 39.915 is saved as "39.915",
				// so readers must parse them back.
				editor.putString("locationLatitude", latitude + "");
				editor.putString("locationLongitude", longitude + "");
				// commit writes the values synchronously, so they are on disk before finish()
				// returns to the caller.
				editor.commit();
				finish();
			} else {
				String keyword = poisearch_edit_keyword.getText().toString()
						.trim();
				// The keyword was trimmed, so input made only of spaces counts as empty and no
				// request is sent.
				if (keyword.equals("")) {
					ViewInject.toast("请输入地点");
				} else {
					// The city is left empty and the address is the raw keyword. The answer
					// arrives in onGetGeoCodeResult.
					mSearch.geocode(new GeoCodeOption().city("").address(keyword));
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping again here covers leaving the screen before any fix arrived.
		locationClient.stop();
		mSearch.destroy();
		super.onDestroy();
	}
}
