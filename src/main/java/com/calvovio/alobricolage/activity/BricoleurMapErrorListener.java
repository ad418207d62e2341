package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.calvovio.alobricolage.R;

class BricoleurMapErrorListener implements b.a.a.r.a_2 {
    final BricoleurMapActivity activity;

    BricoleurMapErrorListener(BricoleurMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.w error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
