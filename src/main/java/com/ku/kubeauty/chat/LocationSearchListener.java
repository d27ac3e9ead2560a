package com.ku.kubeauty.chat;

import android.net.Uri;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import io.rong.message.LocationMessage;

/**
 * Turns a reverse-geocode reply into the activity's selected place, its candidate list and the
 * location message to send.
 */
class LocationSearchListener implements OnGetGeoCoderResultListener {
    final BaiduLocationActivity activity;

    LocationSearchListener(BaiduLocationActivity paramActivity)
    {
        activity = paramActivity;
    }

    public void onGetGeoCodeResult(GeoCodeResult paramGeoCodeResult)
    {
        if (paramGeoCodeResult != null){
            SearchResult.ERRORNO error = paramGeoCodeResult.error;
            SearchResult.ERRORNO noError = SearchResult.ERRORNO.NO_ERROR;
        }
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult paramReverseGeoCodeResult)
    {
        // A null reply or any error code leaves the previous selection and message untouched.
        if ((paramReverseGeoCodeResult != null) && (paramReverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR))
        {
            activity.selectedPoi = new PoiInfo();
            activity.selectedPoi.address = paramReverseGeoCodeResult.getAddress();
            activity.selectedPoi.location = paramReverseGeoCodeResult.getLocation();
            // The name comes from the first nearby POI; with none, the new PoiInfo keeps its
            // default name.
            if (paramReverseGeoCodeResult.getPoiList() != null && !paramReverseGeoCodeResult.getPoiList().isEmpty()){
                activity.selectedPoi.name = ((PoiInfo)paramReverseGeoCodeResult.getPoiList().get(0)).name;
            }
            // Index 0 of the list is always the point itself, with the returned POIs after it.
            activity.poiList.clear();
            activity.poiList.add(activity.selectedPoi);
            if (paramReverseGeoCodeResult.getPoiList() != null){
                activity.poiList.addAll(paramReverseGeoCodeResult.getPoiList());
            }
            Uri localUri = Uri.parse("http://apis.map.qq.com/ws/staticmap/v2").buildUpon().appendQueryParameter("size", "240*240").appendQueryParameter("key", "YOUR_QQ_MAP_KEY").appendQueryParameter("zoom", "16").appendQueryParameter("center", paramReverseGeoCodeResult.getLocation().latitude + "," + paramReverseGeoCodeResult.getLocation().longitude).build();
            activity.locationMessage = LocationMessage.obtain(activity.selectedPoi.location.latitude, activity.selectedPoi.location.longitude, activity.selectedPoi.name, localUri);
        }
    }
}
