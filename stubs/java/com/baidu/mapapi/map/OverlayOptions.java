/*
 * Stand-in for the Baidu map SDK's overlay description (com.baidu.mapapi.map), which is not served
 * here. BaiduMap keeps the ones it is given.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
