/*
 * Callback interface that hands an implementer a list of Fonction items.
 */
package com.calvovio.alobricolage;

import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;

public interface SelectionListener {

    void onItemsSelected(ArrayList<Fonction> items);
}
