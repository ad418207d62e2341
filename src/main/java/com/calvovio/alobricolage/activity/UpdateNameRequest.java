package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class UpdateNameRequest extends b.a.a.a.m {
    final ProfilBricoleurActivity activity;
    final String tel;
    final String name;

    UpdateNameRequest(ProfilBricoleurActivity activity, int method, String url,
                      b.a.a.r.b_2 listener, b.a.a.r.a_2 errorListener,
                      String tel, String name) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tel = tel;
        this.name = name;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", this.tel);
        params.put("name", this.name);
        return params;
    }
}
