/*
 * Volley string request for ProfilBricoleurActivity that sends a profile "id" and an "img" value
 * as form parameters. The method, URL and callbacks pass through to StringRequest.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfilPhotoRequest extends StringRequest {
    final ProfilBricoleurActivity activity;
    final String id;
    final String img;

    ProfilPhotoRequest(ProfilBricoleurActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String id, String img) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.id = id;
        this.img = img;
    }

    /**
     * Builds a new map on each call, holding exactly the two values given at construction. Volley
     * uses it only for requests with a body, such as POST.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("img", img);
        return params;
    }
}
