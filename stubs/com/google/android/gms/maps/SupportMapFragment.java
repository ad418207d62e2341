// Stand-in for the Maps map fragment. Nothing is drawn: its view is blank and its map (c_2) only
// keeps what the screen puts on it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final c_2 map = new c_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    // getMapAsync: the map is handed over on the main thread, after the caller's current work.
    public void a(e callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(map));
    }
}
