/*
 * Filters the function list as the user types in the search box. On each change it copies the
 * activity's full fonctions list and removes the entries whose name does not contain the typed
 * text, ignoring case. It then installs a new FonctionAdapter on resultsList. Blank input also
 * resets the static selected position to -1.
 */
package com.calvovio.alobricolage.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.FonctionAdapter;
import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;

class ChercheTextWatcher implements TextWatcher {
    final ChercheActivity activity;

    ChercheTextWatcher(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Only the selection reset matters here; the filter below still runs afterwards, and
            // its adapter replaces this one.
            if (s.toString() == null || s.toString().trim().isEmpty()) {
                ChercheActivity.selectedPosition = -1;
                activity.fonctionAdapter = new FonctionAdapter(activity.getApplicationContext(), R.layout.item_listview_single, activity.fonctions);
                activity.fonctionAdapter.notifyDataSetChanged();
                activity.resultsList.setAdapter(activity.fonctionAdapter);
            }
            // The copy is filtered while the original is iterated, so removals never disturb the
            // loop. For example, names "Plomberie" and "Peinture" with query "PL" lowercase to
            // "pl", and only "plomberie" contains it, so one entry is kept.
            ArrayList<Fonction> tempArrayList = new ArrayList<Fonction>(activity.fonctions);
            for (Fonction fonction : activity.fonctions) {
                if (!fonction.getNom_fonction().toLowerCase().contains(s.toString().toLowerCase()))
                    tempArrayList.remove(fonction);
            }
            activity.fonctionAdapter = new FonctionAdapter(activity.getApplicationContext(), R.layout.item_listview_single, tempArrayList);
            activity.fonctionAdapter.notifyDataSetChanged();
            activity.resultsList.setAdapter(activity.fonctionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
