/*
 * Click handler that asks the profile activity to reload its data through loadData and does
 * nothing else itself.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

class ProfilClickListener implements View.OnClickListener {

    ProfilClickListener(ProfilBricoleurActivity profilBricoleurActivity) {

        this.activity = profilBricoleurActivity;
    }

    @Override
    public void onClick(View view) {



        activity.loadData();










    }



    final ProfilBricoleurActivity activity;
}
