package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class ClientPhoneRequest extends b.a.a.a.m {
    private final ProfilClientActivity activity;
    private final String tel;

    ClientPhoneRequest(ProfilClientActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String tel) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    protected Map<String, String> g() {

        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);

        return params;
    }
}
