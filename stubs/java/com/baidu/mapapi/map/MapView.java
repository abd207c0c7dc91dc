/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map), a map service that can't be had
 * here. A plain view (a grey area with a word saying no map is drawn) that owns a BaiduMap keeping
 * the markers, "my location" and camera it is given. onDestroy clears the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFFE8E8E8);
        TextView note = new TextView(context);
        note.setText("地图");
        note.setTextColor(Color.GRAY);
        addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        map.setMyLocationEnabled(false);
        map.clear();
    }
}
