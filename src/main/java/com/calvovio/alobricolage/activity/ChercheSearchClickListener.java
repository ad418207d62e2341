/*
 * Loads the list of functions for the search screen and binds it to the results list. When
 * connected, FonctionFetchTask fetches from the uri and get_fonctions strings joined together, and
 * get() waits for its result. A null result shows the error layout and hides the button and
 * activity layouts; any other result does the reverse. Offline, a toast appears instead of the
 * fetch.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.FonctionAdapter;
import com.calvovio.alobricolage.task.FonctionFetchTask;

class ChercheSearchClickListener implements View.OnClickListener {
    final ChercheActivity activity;

    ChercheSearchClickListener(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.connected) {
                activity.fonctions = new FonctionFetchTask().execute(activity.getString(R.string.uri)+activity.getString(R.string.get_fonctions)).get();
                if (activity.fonctions == null) {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.buttonLayout.setVisibility(View.GONE);
                    activity.activityLayout.setVisibility(View.GONE);
                } else {
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.buttonLayout.setVisibility(View.VISIBLE);
                    activity.activityLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
            }
            // This runs in both branches, so an offline click rebinds the list from whatever
            // fonctions the activity already holds.
            activity.fonctionAdapter = new FonctionAdapter(activity.getApplicationContext(), R.layout.item_listview_single, activity.fonctions);
            activity.resultsList.setAdapter(activity.fonctionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
