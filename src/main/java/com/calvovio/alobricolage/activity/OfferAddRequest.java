/*
 * Volley string request for adding an offer that carries the bricoleur id, description and price
 * captured at construction as the form fields idB, desc and prix; the method, URL and callbacks
 * come from the caller.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class OfferAddRequest extends StringRequest
{

    OfferAddRequest(ProfilBricoleurActivity profilBricoleurActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String bricoleurId, String description, String price) {
        super(method,url,listener,errorListener);
        this.activity = profilBricoleurActivity;
        this.bricoleurId = bricoleurId;
        this.description = description;
        this.price = price;
    }
    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call, and the values go into it as given, untrimmed.
        Map<String, String> map = new HashMap<>();
        map.put("idB", bricoleurId);
        map.put("desc", description);
        map.put("prix", price);
        return map;
    }
    final ProfilBricoleurActivity activity;
    final String bricoleurId;
    final String description;
    final String price;
}
