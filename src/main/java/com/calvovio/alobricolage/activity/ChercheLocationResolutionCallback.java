package com.calvovio.alobricolage.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

class ChercheLocationResolutionCallback implements com.google.android.gms.common.api.j<com.google.android.gms.location.g> {
    final ChercheActivity activity;

    ChercheLocationResolutionCallback(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.location.g locationSettingsResult) {
        Status status = locationSettingsResult.a();
        locationSettingsResult.b();
        switch (status.b()) {
            // resolution required
            case 6:
                try {
                    status.a(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }
}
