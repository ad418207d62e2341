/*
 * Handles the login button with the same gating as registration but lighter input checks,
 * rejecting only a blank phone or password. It then requires the activity's connected flag and a
 * non-zero GPS fix before calling the activity's login with the raw texts.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.LocationService;

class BricoleurLoginClickListener implements View.OnClickListener

{

    BricoleurLoginClickListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity) {

        this.activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public void onClick(View view)

    {

        final LocationManager manager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
        LocationService locationService = new LocationService(activity.getApplicationContext());

        String phone = String.valueOf(activity.phoneEdit.getText());
        String password = String.valueOf(activity.passwordEdit.getText());

        // Only emptiness after trimming is checked; unlike registration, length and spaces are
        // not, so " 123" passes and is sent untrimmed.
        if (phone.trim().equals("") || password.trim().equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_test_cnx_vide_bricoleur), Toast.LENGTH_LONG).show();

        }
        else{

            if(activity.connected)
            {

                // No fix means GPS is off or a coordinate is exactly 0; updates are requested, the
                // permission is checked from API 23 on, and the user has to tap again once a
                // position arrives.
                if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) || locationService.getLatitude() == 0 || locationService.getLongitude() == 0)
                {           // notify user
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_gps), Toast.LENGTH_LONG).show();

                    activity.startLocationUpdates();
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                        activity.checkLocationPermission();
                    }
                }
                else {

                    // The coordinates are checked but not passed on, since login receives only the
                    // phone and password.
                    activity.login(phone,password);
                }
            }
            else{
                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();

            }

        }




    }


    final BricoleurConnexionInscriptionActivity activity;
}
