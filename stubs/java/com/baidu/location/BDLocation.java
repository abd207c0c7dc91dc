/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location), which is not served here.
 * Made by LocationClient from an android.location.Location (position and accuracy) and, when the
 * option asks for it, the android.location.Address that Geocoder gives for that position.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private String city;
    private String addrStr;

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        if (address != null) {
            city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            if (address.getMaxAddressLineIndex() >= 0) {
                addrStr = address.getAddressLine(0);
            } else {
                StringBuilder line = new StringBuilder();
                for (String part : new String[]{address.getAdminArea(), city, address.getSubLocality(),
                        address.getThoroughfare(), address.getSubThoroughfare()}) {
                    if (part != null && line.indexOf(part) < 0) {
                        line.append(part);
                    }
                }
                addrStr = line.length() > 0 ? line.toString() : null;
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres */
    public float getRadius() {
        return radius;
    }

    /** The city, or null without an address */
    public String getCity() {
        return city;
    }

    /** The full address, or null without an address */
    public String getAddrStr() {
        return addrStr;
    }
}
