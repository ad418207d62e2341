/*
 * Orders Bricoleur objects by getDistance in ascending order, so a sort puts the nearest first.
 */
package com.calvovio.alobricolage.activity;

import com.calvovio.alobricolage.model.Bricoleur;

import java.util.Comparator;

class NormalBricoleurDistanceComparator implements Comparator<Bricoleur> {
    final ClientMapActivity activity;

    NormalBricoleurDistanceComparator(ClientMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Bricoleur lhs, Bricoleur rhs) {
        double distance1 = lhs.getDistance();
        double distance2 = rhs.getDistance();
        // E.g. 2.5 vs 4.0 gives -1; equal distances, or a NaN where both tests fail, give 0.
        if (distance1 < distance2) {
            return -1;
        } else if (distance1 > distance2) {
            return 1;
        }
        return 0;
    }
}
