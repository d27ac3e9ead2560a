/*
 * Turns a reverse-geocode result into the location picker's state: a selected point built from the
 * result, a list headed by that point, and a location message ready to send. Forward geocode
 * results are ignored.
 */
package com.ku.kubeauty.chat;

import android.net.Uri;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import io.rong.message.LocationMessage;

class LocationSearchListener implements OnGetGeoCoderResultListener {
    final BaiduLocationActivity activity;

    LocationSearchListener(BaiduLocationActivity baiduLocationActivity)
    {
        activity = baiduLocationActivity;
    }

    public void onGetGeoCodeResult(GeoCodeResult result)
    {
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        // A null result or any error code leaves the previous selection, list and message
        // untouched.
        if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR))
        {
            activity.selectedPoi = new PoiInfo();
            activity.selectedPoi.address = result.getAddress();
            activity.selectedPoi.location = result.getLocation();
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()){
                // The selected point takes its name from the first nearby point; with no nearby
                // points the name stays unset.
                activity.selectedPoi.name = result.getPoiList().get(0).name;
            }
            // The list is rebuilt on each result: the selected point first, then every nearby
            // point, so index 0 is always the selection.
            activity.poiList.clear();
            activity.poiList.add(activity.selectedPoi);
            if (result.getPoiList() != null){
                activity.poiList.addAll(result.getPoiList());
            }
            // The preview asks a static map service for a 240*240 image at zoom 16, centred on
            // latitude,longitude, e.g. center=39.9,116.4.
            Uri mapImageUri = Uri.parse("http://apis.map.qq.com/ws/staticmap/v2").buildUpon().appendQueryParameter("size", "240*240").appendQueryParameter("key", "YOUR_QQ_MAP_KEY").appendQueryParameter("zoom", "16").appendQueryParameter("center", result.getLocation().latitude + "," + result.getLocation().longitude).build();
            activity.locationMessage = LocationMessage.obtain(activity.selectedPoi.location.latitude, activity.selectedPoi.location.longitude, activity.selectedPoi.name, mapImageUri);
        }
    }
}
