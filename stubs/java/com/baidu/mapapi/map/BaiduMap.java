/*
 * Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map), a map service that can't be had
 * here. It keeps what it is given: whether "my location" is shown and its data, the overlays
 * (markers) in the order added, and the camera (the last status animated to). Nothing is drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    /** The overlays added so far, oldest first. */
    public List<OverlayOptions> getOverlayOptions() {
        return Collections.unmodifiableList(overlays);
    }

    void clear() {
        overlays.clear();
    }

    /** Moves the camera at once: there is no map to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            mapStatus = update.status;
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
