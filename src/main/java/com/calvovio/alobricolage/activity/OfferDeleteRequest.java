/*
 * A Volley string request that sends one offer id as its only parameter, to the URL and method the
 * caller gives.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class OfferDeleteRequest extends StringRequest {
    final int id;

    OfferDeleteRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        // The id is sent as decimal text under the key "id", so 42 goes out as "42".
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
