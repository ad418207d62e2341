/*
 * Records the tapped row of the function list. It stores the static selected position and the
 * activity's search text, then asks the adapter to redraw so the selection shows.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.AdapterView;

class ChercheItemClickListener implements AdapterView.OnItemClickListener {
    final ChercheActivity activity;

    ChercheItemClickListener(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        try {
            // The static field is shared with ChercheTextWatcher, which resets it to -1 when the
            // query is cleared.
            ChercheActivity.selectedPosition = (int) activity.fonctionAdapter.getItemId(position);
            activity.fonctionAdapter.notifyDataSetChanged();
            activity.searchText = activity.fonctionAdapter.getItem(position).getNom_fonction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
