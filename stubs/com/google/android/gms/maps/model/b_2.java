// Stand-in for the Maps BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

public final class b_2 {
    private b_2() {
    }

    // defaultMarker(hue)
    public static BitmapDescriptor a(float hue) {
        return new BitmapDescriptor();
    }
}
