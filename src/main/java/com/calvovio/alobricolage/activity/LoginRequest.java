package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends b.a.a.a.m {
    private final BricoleurConnexionInscriptionActivity activity;
    private final String tel;
    private final String password;

    LoginRequest(BricoleurConnexionInscriptionActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String tel, String password)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.password = password;
    }

    @Override
    protected Map<String, String> g(){

        Map<String, String> params = new HashMap<>();

        params.put("tel", tel);
        params.put("pass", password);

        return params;
    }
}
