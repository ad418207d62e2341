// Stand-in for the Maps GoogleMap. Nothing is drawn: it keeps the markers, the camera target
// and the marker click listener, and shows them through getters.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    private final List<com.google.android.gms.maps.model.c_2> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private a_2 markerClickListener;

    c_2() {
    }

    // setMyLocationEnabled (nothing is drawn)
    public void a(boolean enabled) {
    }

    // addMarker
    public com.google.android.gms.maps.model.c_2 a(d_2 options) {
        com.google.android.gms.maps.model.c_2 marker = new com.google.android.gms.maps.model.c_2(options, markers);
        markers.add(marker);
        return marker;
    }

    // setOnMarkerClickListener
    public void a(a_2 listener) {
        markerClickListener = listener;
    }

    // moveCamera
    public void a(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public List<com.google.android.gms.maps.model.c_2> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    // A tap on the marker: the click listener's answer, false when there is none.
    public boolean click(com.google.android.gms.maps.model.c_2 marker) {
        return markerClickListener != null && markerClickListener.a(marker);
    }

    // OnMarkerClickListener
    public interface a_2 {
        boolean a(com.google.android.gms.maps.model.c_2 marker);
    }
}
