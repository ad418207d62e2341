/*
 * Handles the registration button by reading the phone and password from the activity's fields,
 * checking them and, only when the device is marked connected and a GPS position is available,
 * passing them with the current coordinates to the activity's register method. The checks run in
 * the order phone, password, connectivity, location, and each failure shows one toast and stops,
 * so only the first problem is reported.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.task.LocationService;

class BricoleurInscriptionClickListener implements View.OnClickListener

{


    BricoleurInscriptionClickListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity) {

        this.activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public void onClick(View view)

    {

        final LocationManager manager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
        // A new LocationService is built on each click, so the coordinates read below are whatever
        // it reports at that moment.
        LocationService locationService = new LocationService(activity.getApplicationContext());

        String phone = String.valueOf(activity.phoneEdit.getText());
        String password = String.valueOf(activity.passwordEdit.getText());



       // The phone is rejected when, after trimming, it is empty, contains an inner space or is
       // shorter than 6 characters; e.g. "12 345" fails on the space and "12345" on length.
       if (phone.trim().equals("") || phone.trim().isEmpty() || phone.trim().contains(" ") || phone.trim().matches("") || phone.trim().length() < 6) {
           Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_test_inscription_tel), Toast.LENGTH_LONG).show();
       }
       else if (password.trim().equals("") || password.trim().isEmpty() || password.trim().contains(" ") || password.matches("") || password.trim().length() < 8) {
           Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_test_inscription_pass), Toast.LENGTH_LONG).show();
       }
       else{
           if(activity.connected)
           {

               // A latitude or longitude of exactly 0 counts as no fix, the same as GPS being off;
               // location updates are then started, the permission is checked from API 23 on, and
               // the user must click again.
               if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) || locationService.getLatitude() == 0 || locationService.getLongitude() == 0)
               {           // notify user
                   Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_gps), Toast.LENGTH_LONG).show();

                   activity.startLocationUpdates();
                   if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                       activity.checkLocationPermission();
                   }
               }
               else {


                  // Registration is sent with a fixed type literal and the coordinates that were
                  // just checked.
                  activity.register(phone,password,"عادي",locationService.getLatitude(),locationService.getLongitude());

               }



           }
           else{
               Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.toast_cnx), Toast.LENGTH_LONG).show();

           }

       }


    }


    final BricoleurConnexionInscriptionActivity activity;
}
