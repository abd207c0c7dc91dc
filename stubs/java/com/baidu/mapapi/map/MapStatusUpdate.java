/*
 * Stand-in for the Baidu map SDK's camera change (com.baidu.mapapi.map), which is not served here.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
