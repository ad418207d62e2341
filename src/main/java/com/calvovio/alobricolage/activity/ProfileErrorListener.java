package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ProfileErrorListener implements b.a.a.r.a_2 {
    private final ProfilBricoleurActivity activity;

    ProfileErrorListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.w volleyError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_SHORT).show();
    }
}
