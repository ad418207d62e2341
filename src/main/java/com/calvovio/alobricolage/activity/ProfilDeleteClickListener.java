package com.calvovio.alobricolage.activity;

import android.view.View;

/**
 * Opens the delete-account dialog with the activity's bricoleurId as read at click time.
 */
class ProfilDeleteClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    ProfilDeleteClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteAccountDialog(activity.bricoleurId);
    }
}
