package com.calvovio.alobricolage.activity;

import com.calvovio.alobricolage.SelectionListener;
import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;

/**
 * The screen reads the choice back from its MultiSpinnerSearch (getSelectedIds) and the spinner
 * saves it on the server itself, so nothing more is kept here.
 */
class FonctionSelectionListener implements SelectionListener {
    final ProfilBricoleurActivity activity;

    FonctionSelectionListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsSelected(ArrayList<Fonction> items) {
    }
}
