/*
 * Confirm button of an offer-deletion dialog. It checks the static
 * ProfilBricoleurActivity.connected flag, calls the static deleteOffer with any Activity, and
 * hands this listener to OffersRefreshRunnable. When offline, only a toast is shown and the dialog
 * stays open.
 */
package com.calvovio.alobricolage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

/**
 * Deletes the offer offerId through url when connected, then schedules a list refresh 500
 * ms later.
 */
final class OfferDeleteConfirmListener implements View.OnClickListener {
    final Activity activity;
    final String url;
    final int offerId;
    final AlertDialog dialog;

    OfferDeleteConfirmListener(Activity activity, String url, int offerId, AlertDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.offerId = offerId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ProfilBricoleurActivity.connected) {
            ProfilBricoleurActivity.deleteOffer(activity, url, offerId);
            // The refresh runs on the handler of the clicking thread, independently of when the
            // deletion finishes.
            new Handler().postDelayed(new OffersRefreshRunnable(this), 500);
            dialog.cancel();
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
    }
}
