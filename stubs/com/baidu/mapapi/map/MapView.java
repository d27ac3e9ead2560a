/*
 * Stand-in for Baidu map SDK's MapView (a renderer): a plain view that draws
 * no map. It owns the BaiduMap and hands its touches to the map's touch
 * listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The stand-in has no zoom buttons to show. */
	public void showZoomControls(boolean show) {
	}

	/** The stand-in holds no map resources to free. */
	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		map.touched(event);
		return true;
	}
}
