/*
 * Confirm button of an account-deletion dialog. When connected, it calls deleteAccount on the
 * activity and then closes the dialog. When offline, it shows a toast and leaves the dialog open,
 * so the user can press confirm again later.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

/**
 * Deletes the account of bricoleurId only while ProfilBricoleurActivity.connected is true.
 */
class AccountDeleteConfirmListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;
    final String bricoleurId;
    final AlertDialog dialog;

    AccountDeleteConfirmListener(ProfilBricoleurActivity activity, String bricoleurId, AlertDialog dialog) {
        this.activity = activity;
        this.bricoleurId = bricoleurId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ProfilBricoleurActivity.connected) {
            this.activity.deleteAccount(this.bricoleurId);
            dialog.cancel();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
    }
}
