/*
 * Carries one location result: a description, the city and the coordinates. Every field is a
 * String with a setter, so it can be filled from a fix, and the latitude and longitude must be
 * parsed before use as numbers.
 */
package com.melladex.health.model;

/**
 * 定位结果.
 */
public class LocationInfoBean extends BaseBean {

    // 定位结果说明, 失败时为 "未获取到位置"
    private String describe;
    private String city;
    private String latitude;
    private String longitude;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
