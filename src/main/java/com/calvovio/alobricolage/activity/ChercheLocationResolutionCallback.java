/*
 * Receives the result of a location settings check for ChercheActivity. Only the
 * RESOLUTION_REQUIRED status is acted on. It opens the system dialog that lets the user change
 * settings, and the answer returns to the activity's onActivityResult under request code 1000.
 * Every other status is ignored.
 */
package com.calvovio.alobricolage.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class ChercheLocationResolutionCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.location.LocationSettingsResult> {
    final ChercheActivity activity;

    ChercheLocationResolutionCallback(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.google.android.gms.location.LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();
        switch (status.getStatusCode()) {
            // resolution required
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // If the dialog cannot be sent, the failure is swallowed and the user sees
                    // nothing.
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }
}
