package com.calvovio.alobricolage.activity;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {
    private final ProfilBricoleurActivity activity;

    CancelDialogListener3(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
