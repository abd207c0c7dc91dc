/*
 * Lets the user pick a service address on a Baidu map. A one-shot location fix centres the map. A
 * keyword search is geocoded within the fixed city. Each new centre is reverse geocoded into the
 * list under the map. Control runs from the location listener or search, through moveTo, to the
 * reverse geocode callback, which rebuilds list_map and refreshes the adapter. mMapView also
 * serves as a liveness flag: onDestroy sets it to null, and every SDK callback then returns early.
 */
package com.melladex.health.map;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.base.AbsBaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melladex.health.R;
import com.melladex.health.model.MapDetailsBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务地址
 * Started by AddNewArddessActivity. The map is centred on the current position and the list
 * shows that place first, then the places near it; a search moves the centre to the place found.
 * A row click (MapListAdapter) sends the place to AddNewArddessActivity.handler_ as MAP_CHOOSE_ADDR and
 * closes this screen.
 */
public class BdActivity extends AbsBaseActivity {

    private MyTitleView topTitle;
    private EditText etSearch;
    private TextView tvSearch;
    private MapView mMapView;
    private ListView lvAddress;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * One GeoCoder serves both directions: search uses geocode and moveTo uses reverseGeoCode, and
     * both answers arrive in geoCoderListener.
     */
    private GeoCoder mGeoCoder;
    private MapListAdapter adapter;
    /**
     * This is the only list the adapter shows. The reverse geocode callback clears and refills it
     * in place, so the adapter keeps the same reference.
     */
    private List<MapDetailsBean> list_map = new ArrayList<MapDetailsBean>();
    /**
     * City of the current position; searches look in it first.
     */
    private String city = "";
    /**
     * Only the first fix recentres the map, so a later fix cannot pull the view away from a
     * searched place.
     */
    private boolean isFirstLoc = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bd_map;
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        etSearch = (EditText) findViewById(R.id.et_map_search);
        tvSearch = (TextView) findViewById(R.id.tv_map_search);
        mMapView = (MapView) findViewById(R.id.bd_map_view);
        lvAddress = (ListView) findViewById(R.id.lv_map_address);

        topTitle.setTitle("选择服务地址");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);

        // The adapter receives this list object while it is still empty; it gets rows once the
        // first reverse geocode answer arrives.
        adapter = new MapListAdapter(this, handler);
        adapter.setData(list_map);
        lvAddress.setAdapter(adapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        // Treats the keyboard's search key like the search button. Returning true consumes that
        // key; other actions return false and get default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // The geocoder and its listener are set up before location starts, because the first fix
        // calls moveTo, which uses mGeoCoder.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        mBaiduMap = mMapView.getMap();
        // Must be enabled for setMyLocationData in the location listener to draw the position.
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this); // 定位初始化
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    /**
     * Looks the keyword up in the current city; the place found becomes the map centre.
     */
    private void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty and shows the prompt
        // instead of searching.
        String keyword = etSearch.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(keyword)) {
            showMessage("请输入搜索地址");
            return;
        }
        // Asynchronous; the answer comes to onGetGeoCodeResult. Until a fix supplies a city, the
        // empty initial value is passed as the city.
        mGeoCoder.geocode(new GeoCodeOption().city(city).address(keyword));
    }

    /**
     * Moves the map to the point and lists the places there.
     */
    private void moveTo(LatLng point) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(16.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The list is rebuilt for the new centre when onGetReverseGeoCodeResult runs.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView 销毁后不再处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // A fix without a city keeps the previous value, so searches keep using the last known
            // city.
            if (location.getCity() != null) {
                city = location.getCity();
            }
            if (isFirstLoc) {
                isFirstLoc = false;
                moveTo(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            // The client is stopped after each fix, so this screen locates once; later centres
            // come only from search.
            mLocClient.stop();
        }
    };

    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (mMapView == null) {
                return;
            }
            // If the result is null, carries an error or has no location, a prompt is shown and
            // the map and list stay as they were.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
                showMessage("未找到该地址");
                return;
            }
            moveTo(result.getLocation());
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (mMapView == null) {
                return;
            }
            // On error the old rows remain, because list_map is cleared only after this check.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("未获取到附近地址");
                return;
            }
            list_map.clear();
            // 第一条为地图中心点（当前）
            if (!StringUtil.isNullOrEmpty(result.getAddress()) && result.getLocation() != null) {
                MapDetailsBean current = new MapDetailsBean();
                current.setTitle(result.getAddress());
                current.setAddress(result.getAddress());
                // Coordinates become text through string concatenation; for example, latitude
                // 39.915 gives "39.915".
                current.setLat("" + result.getLocation().latitude);
                current.setLng("" + result.getLocation().longitude);
                list_map.add(current);
            }
            List<PoiInfo> pois = result.getPoiList();
            if (pois != null) {
                for (PoiInfo poi : pois) {
                    // Entries that are null or lack a location or name are skipped, so the list
                    // can have fewer rows than the result has POIs.
                    if (poi == null || poi.location == null || StringUtil.isNullOrEmpty(poi.name)) {
                        continue;
                    }
                    MapDetailsBean bean = new MapDetailsBean();
                    bean.setTitle(poi.name);
                    bean.setAddress(poi.address);
                    bean.setLat("" + poi.location.latitude);
                    bean.setLng("" + poi.location.longitude);
                    list_map.add(bean);
                }
            }
            adapter.setData(list_map);
            adapter.notifyDataSetChanged();
            // Scrolls back to the top so the centre row is visible after each move.
            lvAddress.setSelection(0);
        }
    };

    @Override
    protected void onPause() {
        // The MapView must receive the activity's pause and resume calls, and these overrides pass
        // them on.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位和检索
        try {
            // Teardown stops location, releases the geocoder, turns off the position layer, then
            // destroys the map. Setting mMapView to null makes late callbacks return early.
            mLocClient.stop();
            mGeoCoder.destroy();
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
