/*
 * Stand-in for the Baidu map SDK's camera (com.baidu.mapapi.map), which is not served here: made
 * with the Builder from the centre and the zoom level, which no map is there to show.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    MapStatus() {
    }

    public static final class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
