/*
 * Stand-in for the Baidu map SDK's place search request (com.baidu.mapapi.search.geocode), which is
 * not served here: the position whose address and places are wanted.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
