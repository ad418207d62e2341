/*
 * Volley string request for logging in: the constructor keeps the phone number and password, and
 * getParams returns them as the form fields tel and pass.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {
    private final BricoleurConnexionInscriptionActivity activity;
    private final String tel;
    private final String password;

    LoginRequest(BricoleurConnexionInscriptionActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tel, String password)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.password = password;
    }

    /**
     * Volley builds a body from these fields only for methods such as POST, so the caller's method
     * decides whether the credentials are sent.
     */
    @Override
    protected Map<String, String> getParams(){

        Map<String, String> params = new HashMap<>();

        params.put("tel", tel);
        params.put("pass", password);

        return params;
    }
}
