/*
 * Switches the shared screen from login mode to signup mode: it hides the login and create-account
 * buttons, sets the signup title, and shows the signup and already-member buttons. It then starts
 * location updates and runs the permission check on Android 6.0 and later.
 */
package com.calvovio.alobricolage.activity;

import android.os.Build;
import android.view.View;

import com.calvovio.alobricolage.R;

class InscriptionModeClickListener implements View.OnClickListener {
    private final BricoleurConnexionInscriptionActivity activity;

    InscriptionModeClickListener(BricoleurConnexionInscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginButton.setVisibility(View.GONE);
        activity.createAccountButton.setVisibility(View.GONE);
        activity.titleText.setText(activity.getString(R.string.title_inscription_bricoleur));
        activity.signupButton.setVisibility(View.VISIBLE);
        activity.alreadyMemberButton.setVisibility(View.VISIBLE);

        activity.startLocationUpdates();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ask for permission
            activity.checkLocationPermission();
        }
    }
}
