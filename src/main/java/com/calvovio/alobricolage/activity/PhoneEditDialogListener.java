/*
 * Validates and submits a new phone number from the edit dialog. The trimmed text must be at least
 * 6 characters with no spaces; otherwise a toast asks for a valid number and the dialog stays
 * open. A valid number is sent with the current telephone only while connected. The dialog closes
 * either way, even when the toast reports no connection.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class PhoneEditDialogListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final EditText text;
    private final AlertDialog dialog;

    PhoneEditDialogListener(ProfilBricoleurActivity activity, EditText text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        String newPhone = String.valueOf(text.getText());
        if (newPhone.trim().equals("") || newPhone.trim().isEmpty() || newPhone.trim().contains(" ") || newPhone.trim().matches("") || newPhone.trim().length() < 6)
            Toast.makeText(activity, activity.getString(R.string.toast_test_inscription_tel), Toast.LENGTH_SHORT).show();
        else {
            if(ProfilBricoleurActivity.connected){
                activity.updatePhone(ProfilBricoleurActivity.telephone, newPhone.trim());
            } else
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
            dialog.cancel();
        }
    }
}
