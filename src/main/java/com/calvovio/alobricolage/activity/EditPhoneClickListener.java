/*
 * Click handler that forwards a view click to its ProfilBricoleurActivity's showEditPhoneDialog,
 * holding only that activity reference between clicks.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class EditPhoneClickListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;

    EditPhoneClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEditPhoneDialog();
    }
}
