package com.calvovio.alobricolage.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class OfferAddClickListener implements View.OnClickListener {
    OfferAddClickListener(ProfilBricoleurActivity profilBricoleurActivity, EditText edittext, EditText edittext2, String s, AlertDialog alertdialog) {
        activity = profilBricoleurActivity;
        descField = edittext;
        priceField = edittext2;
        tel = s;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        String s;

        if (ProfilBricoleurActivity.connected) {
            String s2 = String.valueOf(descField.getText());
            String s3 = String.valueOf(priceField.getText());
            if (s2.trim().equals("") || s2.trim().isEmpty() || s2.trim().matches("") || s2.trim().length() < 6) {
                Toast.makeText(activity, activity.getString(R.string.toast_ajout_desc), Toast.LENGTH_SHORT).show();
            } else if (s3.trim().equals("") || s3.trim().isEmpty() || s3.trim().matches("") || s3.trim().length() < 1) {
                Toast.makeText(activity, activity.getString(R.string.toast_ajout_prix), Toast.LENGTH_SHORT).show();
            } else {

                activity.addOffer(tel, String.valueOf(descField.getText()), String.valueOf(priceField.getText()));
                Handler handler = new Handler();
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
    final String tel;
    final AlertDialog dialog;
}
