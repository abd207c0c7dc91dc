/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location), a location service that can't
 * be had here. It hands on to Android's LocationManager: start() answers with the newest last-known
 * fix of the GPS (when setOpenGps(true)) and network providers and asks them for updates (one fix
 * when the scan span is below 1000 ms, else at most one every scanSpan ms) until stop(). Each fix
 * goes to the registered listeners on the main thread, with the city and address from Android's
 * Geocoder when setIsNeedAddress(true) (looked up on the main thread). Without a fix, or without
 * the location permission, nothing is reported. Coordinates are passed on as the device gives them.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            if (option.scanSpan < 1000) {
                stopUpdates();
                started = false;
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started || locationManager == null) {
            return;
        }
        started = true;
        List<String> providers = providers();
        Location last = null;
        for (String provider : providers) {
            try {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no last fix from it
            }
        }
        if (last != null) {
            final Location first = last;
            final boolean once = option.scanSpan < 1000;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        if (once) {
                            started = false;
                        }
                        deliver(first);
                    }
                }
            });
            if (once) {
                return;
            }
        }
        for (String provider : providers) {
            try {
                locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f, updates,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no updates from it
            }
        }
    }

    public void stop() {
        started = false;
        stopUpdates();
    }

    private void stopUpdates() {
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(updates);
            } catch (SecurityException e) {
                // nothing was requested
            }
        }
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        List<String> all = locationManager.getAllProviders();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        return wanted;
    }

    private void deliver(Location location) {
        Address address = option.isNeedAddress ? address(location) : null;
        BDLocation bdLocation = new BDLocation(location, address);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private Address address(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found != null && !found.isEmpty() ? found.get(0) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
