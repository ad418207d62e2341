package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;

    ProfileActionClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEditPhoneDialog();
    }
}
