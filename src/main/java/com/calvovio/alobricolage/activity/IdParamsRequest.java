package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

final class IdParamsRequest extends b.a.a.a.m {
    final int id;

    IdParamsRequest(int method, String url, b.a.a.r.b_2<String> listener, b.a.a.r.a_2 errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
