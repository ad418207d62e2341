/*
 * Opens the phone dialer filled in with the activity's selectedPhone as a tel: URI. ACTION_DIAL
 * only fills in the number and leaves placing the call to the user.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ClientMapDialClickListener implements View.OnClickListener {
    final ClientMapActivity activity;

    ClientMapDialClickListener(ClientMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri number = Uri.parse("tel:" + activity.selectedPhone);
        Intent intent = new Intent(Intent.ACTION_DIAL, number);
        activity.startActivity(intent);
    }
}
