/*
 * Handles the confirm button of an offer-editing dialog: when ProfilBricoleurActivity's static
 * connected flag is set it sends the field texts through editOffer, schedules an offer reload and
 * closes the dialog; otherwise it shows a connection toast and leaves the dialog open.
 */
package com.calvovio.alobricolage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

final class OfferEditConfirmListener implements View.OnClickListener {
    final Activity activity;
    final String url;
    final int offerId;
    final EditText descriptionField;
    final EditText priceField;
    final AlertDialog dialog;

    OfferEditConfirmListener(Activity activity, String url, int offerId, EditText descriptionField, EditText priceField, AlertDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.offerId = offerId;
        this.descriptionField = descriptionField;
        this.priceField = priceField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ProfilBricoleurActivity.connected) {
            // Both fields are passed as raw text without parsing, so an empty price field sends an
            // empty string.
            ProfilBricoleurActivity.editOffer(this.activity, this.url, this.offerId, String.valueOf(this.descriptionField.getText()), String.valueOf(this.priceField.getText()));
            // The reload runs 500 ms later on the calling thread's looper rather than at once.
            new Handler().postDelayed(new OffersLoadRunnable(this), 500);
            this.dialog.cancel();
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();
        }
    }
}
