/*
 * Opens the sign-in and registration screen from the owning listener's activity, then finishes
 * that activity so that going back does not return to it.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;

// Start Login activity
class RedirectToLoginRunnable implements Runnable {
    final ShowLoginClickListener owner;

    RedirectToLoginRunnable(ShowLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.startActivity(new Intent(this.owner.activity, BricoleurConnexionInscriptionActivity.class));
        this.owner.activity.finish();
    }
}
