/*
 * Click handler for the search screen's GPS button; it reads and writes ChercheActivity's fields
 * directly. With a connection, it refreshes the activity's location manager and LocationService.
 * It opens ClientMapActivity with the chosen function name only when the GPS provider is on and a
 * non-zero position is known. Otherwise it starts location updates, asks for permission on Android
 * 6.0 and later, and shows a GPS toast.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.LocationService;

class ChercheGpsClickListener implements View.OnClickListener {
    final ChercheActivity activity;

    ChercheGpsClickListener(ChercheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.connected) {
            activity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            activity.localStore = new LocationService(activity.getApplicationContext());
            activity.latitude = activity.localStore.getLatitude();
            activity.longitude = activity.localStore.getLongitude();
            // A latitude or longitude of exactly 0.0 is taken as no fix yet, so a position on the
            // equator or the prime meridian also counts as missing.
            if (activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && activity.latitude != 0.0 && activity.longitude != 0.0) {
                // searchText is set by ChercheItemClickListener when a list row is tapped; while
                // it is empty, nothing has been chosen.
                if (!activity.searchText.equals("")) {
                    Intent intent = new Intent(activity, ClientMapActivity.class);
                    intent.putExtra("nom_fonctions", activity.searchText);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.toast_search), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.startLocationUpdates();
                // Runtime permission checks exist only from API 23 (M) on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.checkLocationPermission();
                }
                Toast.makeText(activity, activity.getString(R.string.toast_gps), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_cnx), Toast.LENGTH_SHORT).show();
        }
    }
}
