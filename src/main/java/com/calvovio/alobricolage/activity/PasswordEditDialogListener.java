/*
 * Validates and submits the new password typed in the edit dialog. Invalid input only shows a
 * toast and keeps the dialog open. A valid value is sent with the stored telephone only while
 * connected, and the dialog closes either way.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class PasswordEditDialogListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final EditText text;
    private final AlertDialog dialog;

    PasswordEditDialogListener(ProfilBricoleurActivity activity, EditText text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String newPass = String.valueOf(this.text.getText());
        // Every check uses the trimmed text: "  abcdefgh  " passes as "abcdefgh", "abcd efgh"
        // fails on the inner space, and "abc" fails the minimum of 8 characters.
        if (newPass.trim().equals("") || newPass.trim().isEmpty() || newPass.trim().contains(" ") || newPass.trim().matches("") || newPass.trim().length() < 8) {
            Toast.makeText(activity, activity.getString(R.string.toast_test_inscription_pass), Toast.LENGTH_SHORT).show();
        } else {
            if(ProfilBricoleurActivity.connected){
                activity.updatePassword(ProfilBricoleurActivity.telephone, newPass.trim());
            } else
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
            this.dialog.cancel();
        }
    }
}
