/*
 * Volley string request that carries a phone number change: the current number goes in the form
 * field tel and the requested one in telNew. The method, URL and callbacks come from the caller.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PhoneChangeRequest extends StringRequest {
    private final ProfilBricoleurActivity activity;
    private final String tel;
    private final String newTel;

    PhoneChangeRequest(ProfilBricoleurActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tel, String newTel)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.newTel = newTel;
    }

    @Override
    protected Map<String, String> getParams(){

        Map<String, String> params = new HashMap<>();

        params.put("tel", tel);
        params.put("telNew", newTel);

        return params;
    }
}
