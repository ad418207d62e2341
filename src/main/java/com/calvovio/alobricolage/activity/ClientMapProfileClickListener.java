/*
 * Opens ProfilClientActivity for the bricoleur currently selected on the client map, passing
 * selectedPhone and the distance label's text. Without a connection it shows a toast instead.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ClientMapProfileClickListener implements View.OnClickListener {
    final ClientMapActivity activity;

    ClientMapProfileClickListener(ClientMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.connected) {
            Intent intent = new Intent(activity, ProfilClientActivity.class);
            intent.putExtra("tel_bricoleurs", activity.selectedPhone);
            // getText returns a CharSequence, so this extra is stored as a CharSequence, unlike
            // the String that ClientMapItemClickListener puts under the same key.
            intent.putExtra("distance", activity.distanceText.getText());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
        }
    }
}
