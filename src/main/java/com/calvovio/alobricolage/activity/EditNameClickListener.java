/*
 * Forwards each click on the view it is attached to straight to the activity's showEditNameDialog.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class EditNameClickListener implements View.OnClickListener {
    final ProfilBricoleurActivity activity;

    EditNameClickListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEditNameDialog();
    }
}
