/*
 * Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map), a map service that can't be had
 * here. Nothing is drawn: it keeps the overlays (markers) in the order added, and takes the
 * "my location" settings and camera moves without showing them.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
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

    /** There is no map to move. */
    public void animateMapStatus(MapStatusUpdate update) {
    }
}
