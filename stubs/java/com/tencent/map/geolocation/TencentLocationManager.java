// Stand-in for Tencent location: fed by android.location's LocationManager (last known fix first,
// then provider updates), delivered on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_PERMISSION = 1;
    private static TencentLocationManager instance;
    private final LocationManager locationManager;

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        try {
            Location best = null;
            // Replays the newest last-known fix of any provider, however old, as an OK result,
            // then forwards the platform's raw provider fixes. The SDK instead works out its own
            // fixes through its location service.
            for (String provider : locationManager.getAllProviders()) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            final Location first = best;
            LocationListener forward = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(new TencentLocation(location), ERROR_OK, "OK");
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    listener.onStatusUpdate(provider, 1, "enabled");
                }

                @Override
                public void onProviderDisabled(String provider) {
                    listener.onStatusUpdate(provider, 0, "disabled");
                }
            };
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
            }
            if (first != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationChanged(new TencentLocation(first), ERROR_OK, "OK");
                    }
                });
            }
            return ERROR_OK;
        } catch (SecurityException e) {
            return ERROR_NO_PERMISSION;
        }
    }
}
