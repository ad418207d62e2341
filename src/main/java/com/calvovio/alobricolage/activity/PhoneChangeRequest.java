package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class PhoneChangeRequest extends b.a.a.a.m {
    private final ProfilBricoleurActivity activity;
    private final String tel;
    private final String newTel;

    PhoneChangeRequest(ProfilBricoleurActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String tel, String newTel)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.tel = tel;
        this.newTel = newTel;
    }

    @Override
    protected Map<String, String> g(){

        Map<String, String> params = new HashMap<>();

        params.put("tel", tel);
        params.put("telNew", newTel);

        return params;
    }
}
