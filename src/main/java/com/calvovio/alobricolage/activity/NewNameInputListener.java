/*
 * Validates the name typed in the dialog before it is sent.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewNameInputListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;
    final EditText input;
    final AlertDialog dialog;

    NewNameInputListener(ProfilBricoleurActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = String.valueOf(input.getText());
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(name);
        // Rejects a name that contains any digit, contains no inner space, or is shorter than 6
        // characters after trimming. For example, "Ali Ba" passes, "Ali B" is too short and "Jean
        // 2" has a digit.
        if (matcher.find() || name.trim().equals("") || name.trim().isEmpty() || !name.trim().contains(" ") || name.trim().matches("") || name.trim().length() < 6) {
            Toast.makeText(activity, activity.getString(R.string.toast_nom_ajout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (ProfilBricoleurActivity.connected) {
            // The trimmed name goes to updateName with the static telephone, while the untrimmed
            // text is shown in nameText.
            this.activity.updateName(ProfilBricoleurActivity.telephone, name.trim());
            this.activity.nameText.setText(name);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
        // The dialog closes even when offline, after the connection toast.
        dialog.cancel();
    }
}
