package com.calvovio.alobricolage.activity;

import java.util.HashMap;
import java.util.Map;

class ProfilLoginRequest extends b.a.a.a.m {

    ProfilLoginRequest(ProfilBricoleurActivity profilBricoleurActivity, int i ,String s, b.a.a.r.b_2 listener, b.a.a.r.a_2 errorListener, String s1, String s2)
    {
        super(i,s,listener,errorListener);
        this.activity = profilBricoleurActivity;
        this.tel = s1;
        this.pass = s2;
    }

    @Override
    protected Map<String, String> g()  {
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("pass", pass);
        return map;
    }


    final ProfilBricoleurActivity activity;
    final String tel;
    final String pass;
}
