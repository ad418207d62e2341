// Stand-in for Play services' LocationRequest. The stand-in fused API always asks the device's
// GPS provider for updates at the request's interval, so priority and fastest interval only
// matter to the real service.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;

    // create
    public static LocationRequest b() {
        return new LocationRequest();
    }

    // setPriority
    public LocationRequest a(int priority) {
        return this;
    }

    // setInterval
    public LocationRequest b(long millis) {
        interval = millis;
        return this;
    }

    // setFastestInterval
    public LocationRequest a(long millis) {
        return this;
    }

    long getInterval() {
        return interval;
    }
}
