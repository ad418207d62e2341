package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class ProfilBricoleurIdRequest extends b.a.a.a.m {
    final ProfilBricoleurActivity activity;
    final String id;

    ProfilBricoleurIdRequest(ProfilBricoleurActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String id) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.id = id;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }
}
