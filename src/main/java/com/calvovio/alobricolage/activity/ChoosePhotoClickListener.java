/*
 * Forwards a click on its view to the profile activity's checkCameraPermissions, keeping that
 * activity for the listener's lifetime.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class ChoosePhotoClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    ChoosePhotoClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkCameraPermissions();
    }
}
