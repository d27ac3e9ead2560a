/*
 * When a finger lifts from the map and a target screen point is set, converts that point to map
 * coordinates and starts a reverse geocode there; the geocoder hands the result to its own
 * listener.
 */
package com.ku.kubeauty.chat;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final BaiduLocationActivity activity;

    MapTouchListener(BaiduLocationActivity baiduLocationActivity)
    {
        activity = baiduLocationActivity;
    }

    public void onTouch(MotionEvent event)
    {
        if ((event.getAction() == MotionEvent.ACTION_UP) && (activity.targetScreen != null)){
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.baiduMap.getProjection().fromScreenLocation(activity.targetScreen)));
        }
    }
}
