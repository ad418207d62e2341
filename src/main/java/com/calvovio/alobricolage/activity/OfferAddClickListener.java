/*
 * Save handler of the add-offer dialog. When the profile activity's static connected flag is set,
 * it checks the description and price fields, asks the activity to add the offer, schedules a
 * refresh 500 ms later and closes the dialog. A failed check shows a toast and keeps the dialog
 * open for correction.
 */
package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class OfferAddClickListener implements View.OnClickListener {
    OfferAddClickListener(ProfilBricoleurActivity profilBricoleurActivity, EditText descField, EditText priceField, String bricoleurId, AlertDialog dialog) {
        activity = profilBricoleurActivity;
        this.descField = descField;
        this.priceField = priceField;
        this.bricoleurId = bricoleurId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String s;

        // connected is read as a static field of the profile activity, not from the instance.
        if (ProfilBricoleurActivity.connected) {
            String description = String.valueOf(descField.getText());
            String price = String.valueOf(priceField.getText());
            // The description needs at least 6 trimmed characters; e.g. "paint", with 5, is
            // rejected.
            if (description.trim().equals("") || description.trim().isEmpty() || description.trim().matches("") || description.trim().length() < 6) {
                Toast.makeText(activity, activity.getString(R.string.toast_ajout_desc), Toast.LENGTH_SHORT).show();
            } else if (price.trim().equals("") || price.trim().isEmpty() || price.trim().matches("") || price.trim().length() < 1) {
                Toast.makeText(activity, activity.getString(R.string.toast_ajout_prix), Toast.LENGTH_SHORT).show();
            } else {

                activity.addOffer(bricoleurId, String.valueOf(descField.getText()), String.valueOf(priceField.getText()));
                Handler handler = new Handler();
                // The refresh runnable gets this listener and runs 500 ms after the add call was
                // issued; it is not tied to the add response, and the Handler posts to the current
                // thread's looper.
                handler.postDelayed(new OffersRefreshAfterAddRunnable(this), 500L);
                dialog.cancel();
            }
        } else {
            s = activity.getString(R.string.toast_cnx);
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
        }

    }

    final ProfilBricoleurActivity activity;
    final EditText descField;
    final EditText priceField;
    final String bricoleurId;
    final AlertDialog dialog;
}
