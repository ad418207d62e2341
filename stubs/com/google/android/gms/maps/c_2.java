// Stand-in for the Maps GoogleMap. Nothing is drawn: it keeps the markers, the camera position,
// the my-location flag and the marker click listener, and shows them through getters.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    private final List<com.google.android.gms.maps.model.c_2> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private LatLng cameraTarget;
    private float cameraZoom;
    private a_2 markerClickListener;

    c_2() {
    }

    // setMyLocationEnabled
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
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
        cameraZoom = update.zoom;
    }

    public List<com.google.android.gms.maps.model.c_2> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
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
