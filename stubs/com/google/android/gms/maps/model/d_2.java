// Stand-in for the Maps MarkerOptions.
package com.google.android.gms.maps.model;

public class d_2 {
    LatLng position;
    String title;
    String snippet;

    // position
    public d_2 a(LatLng position) {
        this.position = position;
        return this;
    }

    // title
    public d_2 b(String title) {
        this.title = title;
        return this;
    }

    // snippet
    public d_2 a(String snippet) {
        this.snippet = snippet;
        return this;
    }

    // icon (not drawn)
    public d_2 a(BitmapDescriptor icon) {
        return this;
    }
}
