/*
 * Stand-in for the Baidu map SDK's marker image (com.baidu.mapapi.map), which is not served here.
 * No map is drawn, so the image is not kept.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
