/*
 * Opens a WhatsApp chat with the number held in the num_whatsapp string resource, then cancels the
 * dialog that offered the option. One tap both starts the chat and closes the choice.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

import com.calvovio.alobricolage.R;

class WhatsappChatListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final AlertDialog dialog;

    WhatsappChatListener(ProfilBricoleurActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openWhatsapp(activity.getString(R.string.num_whatsapp));
        dialog.cancel();
    }
}
