/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button index it
 * receives, and does nothing else.
 */
package com.calvovio.alobricolage.activity;

import android.content.DialogInterface;

class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    private final ProfilBricoleurActivity activity;

    PermissionDialogCancelListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
