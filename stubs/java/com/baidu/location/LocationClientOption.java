/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location), which is not served here.
 * What LocationClient reads: whether to add the address, whether to use GPS and the scan span
 * (below 1000 ms one fix, otherwise a fix at most every scanSpan ms). The coordinate type is not
 * used: the stand-in passes the device's coordinates on as they are.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    boolean openGps;
    int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
