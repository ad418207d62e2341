/*
 * Reacts to a location settings check for the login and signup screen. SUCCESS needs no action.
 * RESOLUTION_REQUIRED asks the system to show its settings dialog, and the outcome returns to the
 * activity under request code 1000. Other status codes match no case and are ignored.
 */
package com.calvovio.alobricolage.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class ConnexionLocationResultListener implements ResultCallback<LocationSettingsResult> {
    private final BricoleurConnexionInscriptionActivity activity;

    ConnexionLocationResultListener(BricoleurConnexionInscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
        }
    }
}
