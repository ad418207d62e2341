/*
 * Carries a phone number and a new name as the form parameters of a Volley string request; Volley
 * reads getParams when it builds the body of a POST or PUT.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateNameRequest extends StringRequest {
    final ProfilBricoleurActivity activity;
    final String tel;
    final String name;

    UpdateNameRequest(ProfilBricoleurActivity activity, int method, String url,
                      Response.Listener listener, Response.ErrorListener errorListener,
                      String tel, String name) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tel = tel;
        this.name = name;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", this.tel);
        params.put("name", this.name);
        return params;
    }
}
