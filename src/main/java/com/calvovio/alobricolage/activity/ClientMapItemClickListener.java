/*
 * When a row in the client map's bricoleur list is tapped and the activity is connected, opens
 * ProfilClientActivity with that row's phone number and distance. Otherwise it shows the
 * connection toast.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class ClientMapItemClickListener implements AdapterView.OnItemClickListener {
    final ClientMapActivity activity;

    ClientMapItemClickListener(ClientMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        if (activity.connected) {
            Intent intent = new Intent(activity, ProfilClientActivity.class);
            intent.putExtra("tel_bricoleurs", activity.bricoleurAdapter.getItem(position).getTel_bricoleurs());
            // The distance goes as text: the number, a space and a fixed unit suffix. For a
            // distance of 3.5 the extra is "3.5" followed by that suffix.
            intent.putExtra("distance", activity.bricoleurAdapter.getItem(position).getDistance()+ " كلم");
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
        }
    }
}
