/*
 * One place row in the map list. BdActivity fills it from reverse geocode results and stores lat
 * and lng as decimal text. For the centre row, title and address hold the same full address.
 */
package com.melladex.health.model;

/**
 * 地图上搜到的地点.
 */
public class MapDetailsBean extends BaseBean {

    private String title;
    private String address;
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
