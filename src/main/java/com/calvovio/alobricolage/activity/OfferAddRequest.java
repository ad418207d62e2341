package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class OfferAddRequest extends StringRequest
{

    OfferAddRequest(ProfilBricoleurActivity profilBricoleurActivity, int i, String s, Response.Listener listener, Response.ErrorListener errorListener, String s1, String s2, String s3) {
        super(i,s,listener,errorListener);
        this.activity = profilBricoleurActivity;
        this.bricoleurId = s1;
        this.description = s2;
        this.price = s3;
    }
    @Override
    protected Map<String, String> getParams() {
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
