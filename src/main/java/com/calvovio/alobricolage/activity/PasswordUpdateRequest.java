/*
 * Sends a phone number and a new password to the server as form parameters in a Volley string
 * request. The HTTP method, URL and callbacks come from the caller, and Volley reads getParams
 * when it builds the body of POST or PUT requests.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PasswordUpdateRequest extends StringRequest {

    PasswordUpdateRequest(ProfilBricoleurActivity profilBricoleurActivity, int method ,String url, Response.Listener listener, Response.ErrorListener errorListener, String tel, String pass)
    {
        super(method,url,listener,errorListener);
        this.activity = profilBricoleurActivity;
        this.tel = tel;
        this.pass = pass;
    }

    @Override
    protected Map<String, String> getParams()  {
        // A new map is built on each call from the values fixed at construction.
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("pass", pass);
        return map;
    }


    final ProfilBricoleurActivity activity;
    final String tel;
    final String pass;
}
