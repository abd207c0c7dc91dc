/*
 * Stand-in for the Baidu map SDK's camera change factory (com.baidu.mapapi.map), which is not
 * served here.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate();
    }
}
