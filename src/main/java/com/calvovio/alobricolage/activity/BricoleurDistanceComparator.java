/*
 * Orders Bricoleur objects by ascending getDistance(). For example, distances 2.5 and 4.0 give -1,
 * and equal distances give 0. The stored ClientMapActivity is never read by compare.
 */
package com.calvovio.alobricolage.activity;

import com.calvovio.alobricolage.model.Bricoleur;

import java.util.Comparator;

class BricoleurDistanceComparator implements Comparator<Bricoleur> {
    final ClientMapActivity mapActivity;
    BricoleurDistanceComparator(ClientMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }
    @Override
    public int compare(Bricoleur B1, Bricoleur B2) {
        // Uses explicit comparisons rather than subtraction, so double distances are not truncated
        // to int.
        return (B1.getDistance() < B2.getDistance() ? -1 :
                B1.getDistance() > B2.getDistance() ? 1:0);
    }
}
