/*
 * Stand-in for the Baidu map SDK's address search result (com.baidu.mapapi.search.geocode), which
 * is not served here: the position found for the address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
