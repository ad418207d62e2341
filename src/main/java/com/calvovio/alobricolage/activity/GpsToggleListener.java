/*
 * Handles the switch that shares the handyman's position. Turning it on requests location updates,
 * runs the permission check on Android 6.0 and later, and then reads one fix from a new
 * LocationService. When connected, a fix with both coordinates non-zero is sent through
 * updateLocation with the stored telephone. In every other case a toast is shown and the switch is
 * turned back off. Turning the switch off does nothing here.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.LocationService;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ProfilBricoleurActivity activity;

    GpsToggleListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        if (enabled) {
            activity.requestLocationUpdates();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // ask for permission
                activity.checkLocationPermission();
            }
            LocationManager myManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            LocationService myLocation = new LocationService(activity.getApplicationContext());
            String latitude = String.valueOf(myLocation.getLatitude());
            String longitude = String.valueOf(myLocation.getLongitude());
            if(ProfilBricoleurActivity.connected){
                // A coordinate equal to 0.0, compared as text, counts as no position yet, so the
                // user is warned, and updates and the permission check are requested again.
                if (latitude.equals("0.0") || longitude.equals("0.0")) {
                    // notify user
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_gps), Toast.LENGTH_SHORT).show();
                    // setChecked(false) calls this listener again with enabled false, which skips
                    // the whole body.
                    activity.locationSwitch.setChecked(false);
                    activity.requestLocationUpdates();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // ask for permission
                        activity.checkLocationPermission();
                    }
                } else {
                    activity.updateLocation(ProfilBricoleurActivity.telephone, latitude, longitude);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
                activity.locationSwitch.setChecked(false);
            }
        }
    }
}
