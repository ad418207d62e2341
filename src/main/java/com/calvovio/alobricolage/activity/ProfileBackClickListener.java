package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    ProfileBackClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showContactDialog();
    }
}
