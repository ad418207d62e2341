package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class BricoleurMapTelRequest extends b.a.a.a.m {
    final BricoleurMapActivity activity;
    final String tel;

    BricoleurMapTelRequest(BricoleurMapActivity activity, int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, String tel) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        return params;
    }
}
