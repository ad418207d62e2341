/*
 * Filters the FilterableItemAdapter's Fonction list by name. Android's Filter runs
 * performFiltering off the UI thread to build the matching subset, and runs publishResults on the
 * UI thread to swap that subset into adapter.items and redraw. adapter.originalItems keeps the
 * full list, so each query searches every item rather than the previous result.
 */
package com.calvovio.alobricolage;

import android.util.Log;
import android.widget.Filter;

import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;
import java.util.List;

class ItemFilter extends Filter {

    final MultiSpinnerSearch.FilterableItemAdapter adapter;

    ItemFilter(MultiSpinnerSearch.FilterableItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        // We implement here the filter logic
        List<Fonction> tmpList = new ArrayList<>();
        // The snapshot is taken only on the first filter and reused afterwards, because
        // adapter.items is later replaced by filtered subsets.
        if (adapter.originalItems == null) {
            // saving the original data in originalItems
            adapter.originalItems = new ArrayList<>(adapter.items);
        }

        // An empty constraint returns originalItems itself, not a copy, so items and originalItems
        // then share one list.
        if (constraint == null || constraint.length() == 0) {
            // No filter implemented we return all the list
            results.values = adapter.originalItems;
            results.count = adapter.originalItems.size();
        } else {
            // We perform filtering operation
            String filterPattern = constraint.toString().toLowerCase();
            for (int i = 0; i < adapter.originalItems.size(); i++) {
                Log.i(MultiSpinnerSearch.TAG, "Filter : " + adapter.originalItems.get(i).getNom_fonction() + " -> " + adapter.originalItems.get(i).isSelected());
                // The match is a case-insensitive substring test: the constraint "AB" becomes "ab"
                // and keeps any name containing "ab", "Ab" or "AB" anywhere.
                if (adapter.originalItems.get(i).getNom_fonction().toLowerCase().contains(filterPattern)) {
                    tmpList.add(adapter.originalItems.get(i));
                }
            }
            results.values = tmpList;
            results.count = tmpList.size();
        }
        return results;

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (ArrayList<Fonction>) results.values;
        adapter.notifyDataSetChanged();

    }
}
