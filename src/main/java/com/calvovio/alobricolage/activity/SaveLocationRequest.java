/*
 * Volley string request that saves a handyman's position: it sends the phone number, latitude and
 * longitude as the form fields tel, lat and long.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SaveLocationRequest extends StringRequest {
    private final ProfilBricoleurActivity activity;
    private final String tel;
    private final String lat;
    private final String lng;

    SaveLocationRequest(ProfilBricoleurActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tel, String lat, String lng)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected Map<String, String> getParams(){

        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("lat", lat);
        // The coordinates are sent as the strings the caller built, and the longitude goes under
        // the key long, not lng.
        params.put("long", lng);

        return params;
    }
}
