// Stand-in for Play services' fused location API: GPS updates from the device's LocationManager,
// delivered on the main thread.
package com.google.android.gms.location;

import android.location.LocationManager;
import android.os.Looper;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    // requestLocationUpdates
    public void a(com.google.android.gms.common.api.f client, LocationRequest request, d_2 listener) {
        locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER,
                request.getInterval(), 0, listener, Looper.getMainLooper());
    }

    // removeLocationUpdates
    public void a(com.google.android.gms.common.api.f client, d_2 listener) {
        locationManager(client).removeUpdates(listener);
    }

    private static LocationManager locationManager(com.google.android.gms.common.api.f client) {
        return client.getContext().getSystemService(LocationManager.class);
    }
}
