/*
 * Stand-in for the Baidu map SDK's address search (com.baidu.mapapi.search.geocode), a map service
 * that can't be had here. It hands on to Android's Geocoder (with the context given to
 * SDKInitializer.initialize): geocode finds the position of an address (in the given city),
 * reverseGeoCode gives the address at a position and, as its places, the addresses Geocoder knows
 * around it. The answer comes to the listener later on the main thread, where the lookup runs.
 * Before SDKInitializer.initialize, or after destroy, nothing is looked up (false).
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private static final int MAX_PLACES = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        final Context context = SDKInitializer.getContext();
        if (destroyed || context == null || option == null || option.address == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                String query = option.address;
                if (option.city != null && !query.contains(option.city)) {
                    query = option.city + query;
                }
                GeoCodeResult result = new GeoCodeResult();
                try {
                    List<Address> found = Geocoder.isPresent()
                            ? new Geocoder(context, Locale.getDefault()).getFromLocationName(query, 1) : null;
                    if (found != null && !found.isEmpty() && found.get(0).hasLatitude()) {
                        result.location = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                }
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final Context context = SDKInitializer.getContext();
        if (destroyed || context == null || option == null || option.location == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                try {
                    List<Address> found = Geocoder.isPresent()
                            ? new Geocoder(context, Locale.getDefault()).getFromLocation(
                                    option.location.latitude, option.location.longitude, MAX_PLACES)
                            : null;
                    if (found != null && !found.isEmpty()) {
                        result.address = addressLine(found.get(0));
                        for (Address address : found) {
                            result.poiList.add(place(address, option.location));
                        }
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static PoiInfo place(Address address, LatLng near) {
        PoiInfo poi = new PoiInfo();
        poi.address = addressLine(address);
        if (address.getFeatureName() != null) {
            poi.name = address.getFeatureName();
        } else if (address.getThoroughfare() != null) {
            poi.name = address.getThoroughfare()
                    + (address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "");
        } else {
            poi.name = poi.address;
        }
        poi.location = address.hasLatitude() && address.hasLongitude()
                ? new LatLng(address.getLatitude(), address.getLongitude()) : near;
        return poi;
    }

    /** The first address line, or the parts from province down to house number. */
    private static String addressLine(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare()}) {
            if (part != null && line.indexOf(part) < 0) {
                line.append(part);
            }
        }
        return line.length() > 0 ? line.toString() : null;
    }
}
