package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfilCancelClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    ProfilCancelClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkCameraPermissions();
    }
}
