/*
 * Click handler for an offer's edit icon that opens ProfilBricoleurActivity's edit dialog with
 * this offer's values.
 */
package com.calvovio.alobricolage.adapter;

import android.app.Activity;
import android.view.View;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.activity.ProfilBricoleurActivity;
import com.calvovio.alobricolage.model.Offre;

class OffreUpdateListener implements View.OnClickListener {

    final OffreAdapter owner;
    final Offre offre;
    OffreUpdateListener(OffreAdapter offreAdapter, Offre offre) {
        this.owner = offreAdapter;
        this.offre = offre;
    }

    @Override
    public void onClick(View v) {
        // Passes the update endpoint (base uri plus update path), the offer id, and the
        // description and price held by the Offre captured when the row was bound.
        ProfilBricoleurActivity.showEditOfferDialog((Activity) owner.context, owner.context.getString(R.string.uri) +
                        owner.context.getString(R.string.update_offres), offre.getId_offres(),
                offre.getDescrp_offres(), offre.getPrix_offres());
    }
}
