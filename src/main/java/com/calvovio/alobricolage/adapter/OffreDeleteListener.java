/*
 * Click handler for an offer's delete icon that forwards the offer id to ProfilBricoleurActivity's
 * delete dialog.
 */
package com.calvovio.alobricolage.adapter;

import android.app.Activity;
import android.view.View;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.activity.ProfilBricoleurActivity;
import com.calvovio.alobricolage.model.Offre;

class OffreDeleteListener implements View.OnClickListener {

    final OffreAdapter owner;
    final Offre offre;
    OffreDeleteListener(OffreAdapter offreAdapter, Offre offre) {
        this.owner = offreAdapter;
        this.offre = offre;
    }

    @Override
    public void onClick(View v) {
        // The endpoint is the base uri resource followed by the delete path resource, and the cast
        // requires owner's context to be an Activity.
        ProfilBricoleurActivity.showDeleteOfferDialog((Activity) owner.context, owner.context.getString(R.string.uri) +
                        owner.context.getString(R.string.delete_offres), offre.getId_offres());
    }
}
