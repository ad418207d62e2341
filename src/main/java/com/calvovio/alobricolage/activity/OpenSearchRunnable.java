/*
 * Starts the search screen from the owning listener's mainActivity, then finishes that activity so
 * that going back does not return to it.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;

// Start Search activity
class OpenSearchRunnable implements Runnable {
    final ClientButtonListener owner;

    OpenSearchRunnable(ClientButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.mainActivity.startActivity(new Intent(this.owner.mainActivity, ChercheActivity.class));
        this.owner.mainActivity.finish();
    }
}
