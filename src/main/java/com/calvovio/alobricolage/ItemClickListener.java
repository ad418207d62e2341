/*
 * Toggles one Fonction's selection when its row is clicked. The adapter's shared selectedCount is
 * adjusted, the row checkbox and the model flag are both flipped, and the adapter is told to
 * redraw.
 */
package com.calvovio.alobricolage;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.calvovio.alobricolage.model.Fonction;

class ItemClickListener implements View.OnClickListener {

    final MultiSpinnerSearch.FilterableItemAdapter adapter;
    final Fonction fonction;
    ItemClickListener(MultiSpinnerSearch.FilterableItemAdapter filterableItemAdapter, Fonction fonction) {
        this.adapter = filterableItemAdapter;
        this.fonction = fonction;
    }

    @Override
    public void onClick(View v) {
        // This reads the flag before it is flipped below, so an unselected item adds one to the
        // count and a selected one subtracts one.
        if (!fonction.isSelected()) {
            adapter.searchView.selectedCount++;
        } else {
            adapter.searchView.selectedCount--;
        }
        // The clicked view's tag must be an ItemHolder; any other tag throws ClassCastException.
        MultiSpinnerSearch.FilterableItemAdapter.ItemHolder checkBox = (MultiSpinnerSearch.FilterableItemAdapter.ItemHolder) v
                .getTag();
        CheckBox box = checkBox.checkBox;
        box.setChecked(!box.isChecked());
        fonction.setSelected(!fonction.isSelected());
        Log.i(MultiSpinnerSearch.TAG, "On Click Selected Item : " + fonction.getNom_fonction() + " : " + fonction.isSelected());

         adapter.notifyDataSetChanged();
    }
}
