/*
 * On click, shows the main activity's progress bar, then after a 500 ms delay on a Handler runs
 * RedirectToLoginRunnable to open the login screen.
 */
package com.calvovio.alobricolage.activity;

import android.os.Handler;
import android.view.View;

class ShowLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new RedirectToLoginRunnable(this), 500);
    }
}
