/*
 * Volley string request for ProfilBricoleurActivity that carries a single "id" form parameter. The
 * method, URL and both callbacks go straight to StringRequest.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfilBricoleurIdRequest extends StringRequest {
    final ProfilBricoleurActivity activity;
    final String id;

    ProfilBricoleurIdRequest(ProfilBricoleurActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String id) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.id = id;
    }

    /**
     * Volley reads these params only when it builds a body, so they are sent for POST or PUT but
     * not for GET.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }
}
