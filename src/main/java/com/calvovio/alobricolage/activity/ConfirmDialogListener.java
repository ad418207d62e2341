/*
 * Dialog button listener: it cancels the dialog first and then asks the activity to open the app
 * settings.
 */
package com.calvovio.alobricolage.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ProfilBricoleurActivity activity;

    ConfirmDialogListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.openAppSettings();
    }
}
