/*
 * Loads the client's offers on click. When the activity is connected, it calls fetchProfile with
 * the telephone, then runs an OffreFetchTask and blocks on get() for the result. A null result
 * shows the no-offers text. Otherwise a new OffreSimpleAdapter is built, and each of its rows is
 * inflated and added to the offers layout. Without a connection it only shows a toast.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.OffreSimpleAdapter;
import com.calvovio.alobricolage.task.OffreFetchTask;

class ClientOffersLoadClickListener implements View.OnClickListener {
    private final ProfilClientActivity activity;

    ClientOffersLoadClickListener(ProfilClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.connected) {
                activity.fetchProfile(activity.telephone);
                // fetch the offers and wait for the result
                OffreFetchTask offreFetchTask = new OffreFetchTask();
                // The URL is the uri string, then the offers path, then ?tel= plus the telephone;
                // get() waits on the click thread, so the screen stays frozen until the task
                // returns.
                activity.offers = offreFetchTask.execute(activity.getString(R.string.uri) + activity.getString(R.string.get_bricoleurs_Offres) + "?tel=" + activity.telephone).get();
                if (activity.offers == null) {
                    activity.noOffersText.setVisibility(View.VISIBLE);
                } else {
                    activity.noOffersText.setVisibility(View.INVISIBLE);
                    activity.offersAdapter = new OffreSimpleAdapter(activity.getApplicationContext(), R.layout.item_listview_offre_client, activity.offers);
                    activity.offersAdapter.notifyDataSetChanged();
                    for (int i = 0; i < activity.offersAdapter.getCount(); i++) {
                        View offreView = activity.offersAdapter.getView(i, null, null);
                        activity.offersLayout.addView(offreView);
                    }
                }
            } else
                Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
