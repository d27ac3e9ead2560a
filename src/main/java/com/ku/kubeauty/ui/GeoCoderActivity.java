/*
 * Centres a Baidu map at zoom 17 on a coordinate passed in the intent and asks a GeoCoder for the
 * address there. The reply arrives later through onGetReverseGeoCodeResult, which fills the
 * address label or shows a toast. The GeoCoder made in initWidget is destroyed in onDestroy.
 */
package com.ku.kubeauty.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ku.kubeauty.R;
import com.ku.kubeauty.utils.Constant;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 在地图上显示活动地点
 */
public class GeoCoderActivity extends KJActivity implements
		OnGetGeoCoderResultListener {
	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout titlebar_ll_left;
	@BindView(id = R.id.geocoder_mapview)
	private MapView geocoder_mapview;
	@BindView(id = R.id.geocoder_tv_address)
	private TextView geocoder_tv_address;

	private GeoCoder mSearch;

	@Override
	public void setRootView() {
		setContentView(R.layout.act_geocoder);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		((TextView) findViewById(R.id.titlebar_tv_center)).setText("活动地点");
		// 活动详情传字符串，我发起的/我参加的详情传double
		Intent intent = getIntent();
		// Missing extras default to 0, so with no coordinate at all the map shows 0,0.
		double lat = intent.getDoubleExtra("lat", 0);
		double lng = intent.getDoubleExtra("lng", 0);
		// The string pair overrides the doubles only when both keys are present. Double.valueOf
		// throws NumberFormatException on text that is not a number.
		if (intent.getStringExtra(Constant.LOCATION_LATKEY) != null
				&& intent.getStringExtra(Constant.LOCATION_LNGKEY) != null) {
			lat = Double.valueOf(intent.getStringExtra(Constant.LOCATION_LATKEY));
			lng = Double.valueOf(intent.getStringExtra(Constant.LOCATION_LNGKEY));
		}
		LatLng point = new LatLng(lat, lng);
		BaiduMap baiduMap = geocoder_mapview.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// This call is asynchronous, so initWidget returns before the address is known.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On a null or failed result the label keeps its earlier text.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ViewInject.toast("未找到该地点");
		} else {
			geocoder_tv_address.setText(result.getAddress());
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		if (v.getId() == R.id.titlebar_ll_left) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// mSearch is set in initWidget, which must have run before this.
		mSearch.destroy();
		super.onDestroy();
	}
}
