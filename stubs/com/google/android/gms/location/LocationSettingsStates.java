// Stand-in for Play services' LocationSettingsStates: whether the device's GPS can be used.
package com.google.android.gms.location;

public class LocationSettingsStates {
    private final boolean gpsUsable;

    LocationSettingsStates(boolean gpsUsable) {
        this.gpsUsable = gpsUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }
}
