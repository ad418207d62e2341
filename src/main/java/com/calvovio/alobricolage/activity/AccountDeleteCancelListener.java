/*
 * Closes the AlertDialog it was given on click and makes no call on the stored activity.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

class AccountDeleteCancelListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;
    final AlertDialog dialog;

    AccountDeleteCancelListener(ProfilBricoleurActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
