/*
 * Opens the phone dialer prefilled with the client's number by building a tel: URI from the
 * activity's telephone field and starting an ACTION_DIAL intent, which leaves the user to start
 * the call.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ClientDialClickListener implements View.OnClickListener {
    private final ProfilClientActivity activity;

    ClientDialClickListener(ProfilClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri number = Uri.parse("tel:" + activity.telephone);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        activity.startActivity(callIntent);
    }
}
