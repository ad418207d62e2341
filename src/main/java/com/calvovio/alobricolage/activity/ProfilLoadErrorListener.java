package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ProfilLoadErrorListener implements b.a.a.r.a_2 {

    ProfilLoadErrorListener(ProfilBricoleurActivity profilBricoleurActivity) {

        this.activity = profilBricoleurActivity;
    }

    @Override
    public void a(b.a.a.w error) {

        Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }


    final ProfilBricoleurActivity activity;
}
