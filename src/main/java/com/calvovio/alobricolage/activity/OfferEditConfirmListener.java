package com.calvovio.alobricolage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

final class OfferEditConfirmListener implements View.OnClickListener {
    final Activity activity;
    final String key;
    final int type;
    final EditText nameField;
    final EditText phoneField;
    final AlertDialog dialog;

    OfferEditConfirmListener(Activity activity, String key, int type, EditText nameField, EditText phoneField, AlertDialog dialog) {
        this.activity = activity;
        this.key = key;
        this.type = type;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ProfilBricoleurActivity.connected) {
            ProfilBricoleurActivity.editOffer((Context) this.activity, this.key, this.type, String.valueOf(this.nameField.getText()), String.valueOf(this.phoneField.getText()));
            new Handler().postDelayed(new OffersLoadRunnable(this), 500);
            this.dialog.cancel();
        } else {
            Activity activity = this.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
    }
}
