/*
 * From the map screen, opens the profile screen for the current user's phone and finishes the map,
 * but only when the activity's connected flag is set. Otherwise a short no-connection toast is
 * shown and the user stays on the map.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;

class MapProfileClickListener implements View.OnClickListener {

    MapProfileClickListener(BricoleurMapActivity bricoleurMapActivity) {

        this.activity = bricoleurMapActivity;
    }

    @Override
    public void onClick(View view) {

        if(activity.connected)
        {
            Intent intent = new Intent(activity, ProfilBricoleurActivity.class);
            intent.putExtra("tel_bricoleurs", activity.userPhone);
            activity.startActivity(intent);
            activity.finish();
        }
        else{

            Toast.makeText(activity, activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();

        }



    }


    final BricoleurMapActivity activity;
}
