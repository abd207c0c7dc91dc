/*
 * Stand-in for the Baidu map SDK's search callback (com.baidu.mapapi.search.geocode), which is not
 * served here. GeoCoder calls it on the main thread.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
