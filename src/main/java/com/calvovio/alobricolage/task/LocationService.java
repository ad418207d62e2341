/*
 * Looks up the device's position once, at construction, through Android's LocationManager, trying
 * the network provider first and GPS second. The only constructor takes a Context and calls
 * requestLocation at once, so instances are made with new, and the position fields are already set
 * before any getter runs. getLatitude and getLongitude read from the stored Location when there is
 * one and otherwise return the last cached value, which is 0.0 if nothing was found. The listener
 * callbacks are empty, so updates requested with this object as listener never change the stored
 * location.
 */
package com.calvovio.alobricolage.task;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocationService extends Service implements LocationListener {

    /**
     * Supplies the system service lookup; it is the context passed in, not the Service's own.
     */
    private final Context context;

    // flag for GPS enabled
    boolean gpsEnabled = false;

    // flag for network status
    boolean networkEnabled = false;

    // set once a location provider is available
    boolean locating = false;

    /**
     * Last known location from whichever provider answered; stays null if neither provider had
     * one.
     */
    Location location;

    double latitude;
    double longitude;

    protected LocationManager locationManager;

    public LocationService(Context context) {
        this.context = context;
        this.requestLocation();
    }

    public double getLatitude(){
        if(location != null){
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Skips the lint permission check. Without location permission, requestLocationUpdates throws
     * a SecurityException, which the catch below only prints.
     */
    @SuppressLint("MissingPermission")
    public Location requestLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // locating becomes true as soon as either provider is enabled, even if no location is
            // then found.
            if (gpsEnabled || networkEnabled) {
                this.locating = true;
                // First get location from Network Provider
                if (networkEnabled) {
                    // A minimum time and distance of 0 ask for updates as often as the provider
                    // delivers them.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            0,
                            0, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is consulted only when the network provider gave no location, so a
                    // network fix takes priority over GPS.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                0,
                                0, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when both providers are off, when neither had a last known location, or when an
        // exception occurred.
        return location;
    }



    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    /*
    ecouteurs pouvant ecouter les changement de position
     */

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
