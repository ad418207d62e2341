/*
 * Closes the given AlertDialog on click. It holds nothing but the dialog, so any dialog's button
 * can use it.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final AlertDialog dialog;

    DialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
