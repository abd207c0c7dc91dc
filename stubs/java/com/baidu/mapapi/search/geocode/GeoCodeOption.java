/*
 * Stand-in for the Baidu map SDK's address search request (com.baidu.mapapi.search.geocode), which
 * is not served here: the address to find and the city to find it in.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
