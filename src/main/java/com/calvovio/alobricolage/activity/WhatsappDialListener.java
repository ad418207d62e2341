/*
 * Opens the dialer prefilled with the number from the num_whatsapp string resource. It then
 * cancels the dialog that holds the button, so the dialog does not stay open behind the dialer.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvovio.alobricolage.R;

class WhatsappDialListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final AlertDialog dialog;

    WhatsappDialListener(ProfilBricoleurActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri number = Uri.parse("tel:" + activity.getString(R.string.num_whatsapp));
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        activity.startActivity(callIntent);
        dialog.cancel();
    }
}
