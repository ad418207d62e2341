/*
 * Closes the held AlertDialog by calling cancel on it whenever the view this listener is attached
 * to is clicked.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final AlertDialog dialog;

    CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
