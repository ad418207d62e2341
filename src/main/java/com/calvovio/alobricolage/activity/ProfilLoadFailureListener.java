package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfilLoadFailureListener implements b.a.a.r.a_2 {
    final ProfilBricoleurActivity activity;

    ProfilLoadFailureListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.w error) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.infoScroll.setVisibility(View.GONE);
    }
}
