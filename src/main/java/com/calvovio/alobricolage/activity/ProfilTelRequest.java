/*
 * Volley string request for ProfilBricoleurActivity that sends a single "tel" form parameter. The
 * method, URL and both callbacks pass straight through to StringRequest.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfilTelRequest extends StringRequest {
    final ProfilBricoleurActivity activity;
    final String tel;

    ProfilTelRequest(ProfilBricoleurActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tel) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tel = tel;
    }

    /**
     * Volley reads these params only when it builds a request body, so they are sent for POST or
     * PUT but not for GET.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        return params;
    }
}
