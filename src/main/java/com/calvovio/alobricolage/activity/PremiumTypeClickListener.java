/*
 * A click on any view this listener is attached to opens the activity's contact dialog. It ignores
 * which view was clicked.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class PremiumTypeClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    PremiumTypeClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showContactDialog();
    }
}
