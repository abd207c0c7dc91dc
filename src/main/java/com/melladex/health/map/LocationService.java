package com.melladex.health.map;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melladex.health.util.LocationUtil;

/**
 * 定位服务
 * Bound by TabsActivity. startDownLoad asks for one fix; when it arrives the listener is told, and
 * the caller reads the position through LocationUtil.getBaiduLocationResult.
 */
public class LocationService extends Service {

    /**
     * Passed to OnLocationListener.onLocation when a fix has arrived.
     */
    public static final int LOCATION_SUCCESS = 1;

    private final MsgBinder binder = new MsgBinder();
    private OnLocationListener onLocationListener;
    private LocationClient mLocClient;
    private final Handler handler = new Handler();

    public class MsgBinder extends Binder {
        /**
         * 获取当前Service的实例
         */
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * 定位完成的回调
     */
    public interface OnLocationListener {
        void onLocation(int uploadState);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnProgressListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    /**
     * 开始定位：请求一次定位，定位成功后通知监听者
     */
    public void startDownLoad() {
        // LocationUtil keeps the fix that callers read. Asking it first means its fix is stored
        // before this client's fix reaches the listener.
        LocationUtil.startBaiduLocation(this);
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        return;
                    }
                    mLocClient.stop();
                    // Posted, so that LocationUtil's listener has taken the same fix first.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onLocationListener != null) {
                                onLocationListener.onLocation(LOCATION_SUCCESS);
                            }
                        }
                    });
                }
            });
        }
        mLocClient.stop();
        mLocClient.start();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        onLocationListener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
