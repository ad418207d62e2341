/*
 * Leaves the map for the connection/registration screen and finishes the map activity, so Back
 * does not return to it; no connectivity check is made here.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;

class MapToInscriptionClickListener implements View.OnClickListener {

    MapToInscriptionClickListener(BricoleurMapActivity bricoleurMapActivity) {

        this.activity = bricoleurMapActivity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, BricoleurConnexionInscriptionActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }


    final BricoleurMapActivity activity;
}
