/*
 * Volley StringRequest that carries an offer edit. The id, price and description are fixed at
 * construction and sent as the form parameters "id", "prix" and "desc" through getParams, which
 * Volley reads when it builds the request body.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class OfferEditRequest extends StringRequest {
    final int offerId;
    final String price;
    final String description;

    OfferEditRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                     int offerId, String price, String description) {
        super(method, url, listener, errorListener);
        this.offerId = offerId;
        this.price = price;
        this.description = description;
    }

    // POST parameters
    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call; the int id becomes its decimal text, for example 42
        // becomes "42".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", String.valueOf(offerId));
        parameters.put("prix",price);
        parameters.put("desc",description);
        return parameters;
    }
}
