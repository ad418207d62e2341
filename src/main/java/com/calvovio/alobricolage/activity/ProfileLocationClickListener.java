package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfileLocationClickListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;

    ProfileLocationClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEditPassDialog();
    }
}
