/*
 * Runs Baidu location requests through one shared static LocationClient and caches the latest
 * valid fix. The first request creates and configures the client, and every request starts it. The
 * listener stores each valid fix as it arrives. getBaiduLocationResult starts a request and
 * returns at once with whatever fix is cached, so the fix from that request shows up only on a
 * later call.
 */
package com.melladex.health.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melladex.health.model.LocationInfoBean;

/**
 * 百度定位：每次请求定位一次并保留最近一次结果，getBaiduLocationResult 读取
 */
public class LocationUtil {

    private static final String NO_LOCATION = "未获取到位置";

    private static LocationClient locationClient;
    private static BDLocation lastLocation;

    /**
     * 请求一次定位（上一次还没有结果时不重复请求），结果由 getBaiduLocationResult 读取
     */
    public static synchronized void startBaiduLocation(Context context) {
        if (locationClient == null) {
            // The application context keeps the static client from holding on to an activity.
            locationClient = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // A scan span of 0 asks for one fix per start rather than periodic updates.
            option.setScanSpan(0);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (isValid(location)) {
                        // Invalid fixes are skipped, so an earlier good location stays cached.
                        lastLocation = location;
                    }
                }
            });
        }
        locationClient.start();
    }

    /**
     * 最近一次定位结果（同时请求一次新的定位）；还没有定位到时 describe 为 "未获取到位置"，经纬度为 "0"
     */
    public static LocationInfoBean getBaiduLocationResult(Context context) {
        startBaiduLocation(context);
        LocationInfoBean bean = new LocationInfoBean();
        // Reading the field once stops a listener update in the middle of this method from mixing
        // two fixes.
        BDLocation location = lastLocation;
        if (location == null) {
            bean.setDescribe(NO_LOCATION);
            bean.setLatitude("0");
            bean.setLongitude("0");
            return bean;
        }
        // With no street address, describe falls back to the city. If the city is also null, the
        // text "null" results.
        bean.setDescribe(StringUtil.isNullOrEmpty(location.getAddrStr()) ? "" + location.getCity() : location.getAddrStr());
        bean.setCity(location.getCity());
        bean.setLatitude("" + location.getLatitude());
        bean.setLongitude("" + location.getLongitude());
        return bean;
    }

    private static boolean isValid(BDLocation location) {
        // A fix at 0,0 or with latitude Double.MIN_VALUE counts as no fix.
        return location != null
                && (location.getLatitude() != 0 || location.getLongitude() != 0)
                && location.getLatitude() != Double.MIN_VALUE;
    }
}
