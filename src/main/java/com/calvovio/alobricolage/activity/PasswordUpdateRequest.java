package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PasswordUpdateRequest extends StringRequest {

    PasswordUpdateRequest(ProfilBricoleurActivity profilBricoleurActivity, int i ,String s, Response.Listener listener, Response.ErrorListener errorListener, String s1, String s2)
    {
        super(i,s,listener,errorListener);
        this.activity = profilBricoleurActivity;
        this.tel = s1;
        this.pass = s2;
    }

    @Override
    protected Map<String, String> getParams()  {
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("pass", pass);
        return map;
    }


    final ProfilBricoleurActivity activity;
    final String tel;
    final String pass;
}
