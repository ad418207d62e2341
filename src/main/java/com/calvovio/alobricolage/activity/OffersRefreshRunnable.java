/*
 * Fetches the offers for ProfilBricoleurActivity.telephone with a blocking call and redraws that
 * activity's offers layout from them, storing the list in the activity's static offers field. A
 * null result shows the no-offers text and hides the layout. Any exception is printed and leaves
 * the layout in whatever state it had reached.
 */
package com.calvovio.alobricolage.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.OffreAdapter;
import com.calvovio.alobricolage.model.Offre;
import com.calvovio.alobricolage.task.OffreFetchTask;

import java.util.ArrayList;

// Refresh offers list
class OffersRefreshRunnable implements Runnable {
    /**
     * Only its activity is used, to read the URL strings and to create the adapter.
     */
    final OfferDeleteConfirmListener owner;

    OffersRefreshRunnable(OfferDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            AsyncTask<String, String, ArrayList<Offre>> fetch = new OffreFetchTask();
            String url = this.owner.activity.getString(R.string.uri) + this.owner.activity.getString(R.string.get_bricoleurs_Offres) + "?tel=" + ProfilBricoleurActivity.telephone;
            ProfilBricoleurActivity.offers = fetch.execute(new String[]{url}).get();
            if (ProfilBricoleurActivity.offers == null) {
                ProfilBricoleurActivity.noOffersText.setVisibility(View.VISIBLE);
                ProfilBricoleurActivity.offersLayout.setVisibility(View.GONE);
                return;
            }
            ProfilBricoleurActivity.offersLayout.setVisibility(View.VISIBLE);
            ProfilBricoleurActivity.noOffersText.setVisibility(View.INVISIBLE);
            // Old rows are removed before the new ones are added, so a refresh never stacks
            // duplicates.
            ProfilBricoleurActivity.offersLayout.removeAllViews();
            OffreAdapter listOffreAdapter = new OffreAdapter(this.owner.activity, R.layout.item_listview_offre, ProfilBricoleurActivity.offers);
            listOffreAdapter.notifyDataSetChanged();
            for (int i = 0; i < listOffreAdapter.getCount(); i++) {
                // Each row comes from getView with no view to reuse, so every offer gets its own
                // new child view.
                ProfilBricoleurActivity.offersLayout.addView(listOffreAdapter.getView(i, null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
