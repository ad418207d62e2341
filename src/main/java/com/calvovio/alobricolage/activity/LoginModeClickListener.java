/*
 * Switches the shared sign-in/sign-up screen into login mode when clicked. It shows the login and
 * create-account buttons and the login title, hides the signup and already-member buttons, and
 * then starts location updates on the activity.
 */
package com.calvovio.alobricolage.activity;

import android.os.Build;
import android.view.View;

import com.calvovio.alobricolage.R;

class LoginModeClickListener implements View.OnClickListener {

    LoginModeClickListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity) {
        this.activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.createAccountButton.setVisibility(View.VISIBLE);
        activity.titleText.setText(activity.getString(R.string.title_cnx_bricoleur));

        activity.signupButton.setVisibility(View.GONE);
        activity.alreadyMemberButton.setVisibility(View.GONE);

        activity.startLocationUpdates();
        // Runtime permissions exist only from Android 6.0 (API 23), so older devices skip the
        // check, while location updates start before it on every version.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            activity.checkLocationPermission();
        }
    }

    final BricoleurConnexionInscriptionActivity activity;
}
