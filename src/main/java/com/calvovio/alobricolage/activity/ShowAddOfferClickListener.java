package com.calvovio.alobricolage.activity;

import android.view.View;

/**
 * Opens the add-offer dialog with the activity's bricoleurId as read at click time.
 */
class ShowAddOfferClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    ShowAddOfferClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAddOfferDialog(activity.bricoleurId);
    }
}
