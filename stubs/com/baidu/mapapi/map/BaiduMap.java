/*
 * Stand-in for Baidu map SDK's BaiduMap: the state of a map that draws
 * nothing. It keeps the status (centre and zoom) that updates set; the centre
 * is shown at the middle of the view. With no tiles there is no scale, so its
 * projection maps any screen point to the centre. Location layers and
 * overlays are taken and not drawn.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final MapView view;
	private LatLng target;
	private float zoom;
	private OnMapTouchListener touchListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
	}

	/** No animation: the update applies at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, new Point(view.getWidth() / 2, view.getHeight() / 2), zoom);
	}

	public Projection getProjection() {
		return new Projection(target);
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	void touched(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(event);
		}
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void clear() {
	}
}
