package com.calvovio.alobricolage.activity;

import android.view.View;

class ClientErrorListener implements b.a.a.r.a_2 {
    private final ProfilClientActivity activity;

    ClientErrorListener(ProfilClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final b.a.a.w error) {
        activity.infoScroll.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
