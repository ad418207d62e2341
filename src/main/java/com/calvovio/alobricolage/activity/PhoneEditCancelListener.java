/*
 * Cancels the AlertDialog it was built with when its view is clicked. The click closes that dialog
 * and does nothing else, so any phone edit typed there is dropped.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

class PhoneEditCancelListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final AlertDialog dialog;

    PhoneEditCancelListener(ProfilBricoleurActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
