// Stand-in for the Maps Marker: what its options said, on the map's marker list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class c_2 {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final List<c_2> map;

    public c_2(d_2 options, List<c_2> map) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.map = map;
    }

    // getSnippet
    public String a() {
        return snippet;
    }

    // getTitle
    public String b() {
        return title;
    }

    // remove
    public void c() {
        map.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }
}
