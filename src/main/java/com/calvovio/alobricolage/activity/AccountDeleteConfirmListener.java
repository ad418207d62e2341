package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

/**
 * Deletes the account by name only while ProfilBricoleurActivity.connected is true.
 */
class AccountDeleteConfirmListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;
    final String name;
    final AlertDialog dialog;

    AccountDeleteConfirmListener(ProfilBricoleurActivity activity, String name, AlertDialog dialog) {
        this.activity = activity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ProfilBricoleurActivity.connected) {
            this.activity.deleteAccount(this.name);
            // When offline, only the toast shows and the dialog stays open.
            dialog.cancel();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
    }
}
