/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map), a map service that can't be had
 * here. A plain grey view that owns a BaiduMap keeping the markers it is given. onDestroy clears
 * the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E8E8);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to pause or resume: no map is drawn and no tiles are loaded. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
