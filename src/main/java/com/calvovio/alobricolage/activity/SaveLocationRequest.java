package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class SaveLocationRequest extends b.a.a.a.m {
    private final ProfilBricoleurActivity activity;
    private final String tel;
    private final String lat;
    private final String lng;

    SaveLocationRequest(ProfilBricoleurActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String tel, String lat, String lng)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected Map<String, String> g(){

        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("lat", lat);
        params.put("long", lng);

        return params;
    }
}
