/*
 * Reloads the craftsman's offer list after an offer is added and rebuilds the profile screen's
 * offer rows. It fetches offers for the static phone number into the static offers field, then
 * either shows the empty message or fills the layout with one adapter-built view per offer.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.OffreAdapter;
import com.calvovio.alobricolage.task.OffreFetchTask;

class OffersRefreshAfterAddRunnable implements Runnable {
    OffersRefreshAfterAddRunnable(OfferAddClickListener offerAddClickListener) {
        this.listener = offerAddClickListener;
    }

    @Override
    public void run() {
        try {
            // get() blocks the calling thread until the fetch task finishes, and its result
            // overwrites the shared static offers list.
            ProfilBricoleurActivity.offers = new OffreFetchTask().execute(new String[]{listener.activity.getString(R.string.uri) + listener.activity.getString(R.string.get_bricoleurs_Offres) + "?tel=" + ProfilBricoleurActivity.telephone}).get();
            // A null result is treated as "no offers", so the empty-message text replaces the
            // layout.
            if (ProfilBricoleurActivity.offers == null) {
                ProfilBricoleurActivity.noOffersText.setVisibility(View.VISIBLE);
                ProfilBricoleurActivity.offersLayout.setVisibility(View.INVISIBLE);
            } else {
                ProfilBricoleurActivity.offersLayout.setVisibility(View.VISIBLE);
                ProfilBricoleurActivity.noOffersText.setVisibility(View.INVISIBLE);
                // Old rows are cleared first so that repeated refreshes do not append duplicates.
                ProfilBricoleurActivity.offersLayout.removeAllViews();
                OffreAdapter offreadapter = new OffreAdapter(listener.activity, R.layout.item_listview_offre, ProfilBricoleurActivity.offers);
                offreadapter.notifyDataSetChanged();
                for (int i = 0; i < offreadapter.getCount(); i++) {
                    // With a null convertView and null parent, each row view is built fresh and
                    // added directly, without a ListView.
                    View view = offreadapter.getView(i, null, null);
                    ProfilBricoleurActivity.offersLayout.addView(view);
                }
            }
        } catch (Exception exception) {
            // Any fetch or view-building failure is only printed, which leaves the views as they
            // were before the refresh.
            exception.printStackTrace();
        }
    }

    final OfferAddClickListener listener;
}
