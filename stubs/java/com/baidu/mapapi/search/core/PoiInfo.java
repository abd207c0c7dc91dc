/*
 * Stand-in for the Baidu map SDK's place (com.baidu.mapapi.search.core), which is not served here:
 * a place's name, address and position.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
