/*
 * Stand-in for Baidu map SDK's GeoCoder (a geocoding server). It has no map
 * data, so it answers from the question: a point's address is its
 * coordinates, with one place of that name there; an address comes back as
 * asked (city first), found at the point it names when it is such a
 * coordinates address, else not found. Answers come on the main thread, as
 * from the server; after destroy() none come.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
	private static final Pattern POINT = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		String address = (option.city == null ? "" : option.city) + (option.address == null ? "" : option.address);
		Matcher named = POINT.matcher(address);
		final GeoCodeResult result = new GeoCodeResult(address, named.matches()
				? new LatLng(Double.parseDouble(named.group(1)), Double.parseDouble(named.group(2))) : null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng point = option.location;
		String address = null;
		List<PoiInfo> places = new ArrayList<PoiInfo>();
		if (point != null) {
			address = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
			PoiInfo place = new PoiInfo();
			place.name = address;
			place.address = address;
			place.location = point;
			places.add(place);
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address, places);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
