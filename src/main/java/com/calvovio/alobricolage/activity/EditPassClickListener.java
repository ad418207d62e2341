/*
 * Click handler that forwards a view click to its ProfilBricoleurActivity's showEditPassDialog,
 * holding only that activity reference between clicks.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class EditPassClickListener implements View.OnClickListener {
    private final ProfilBricoleurActivity activity;

    EditPassClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEditPassDialog();
    }
}
