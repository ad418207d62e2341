package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener2(ProfilBricoleurActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
