// Stand-in for Play services' LocationSettingsStates; the screens read nothing from it.
package com.google.android.gms.location;

public class LocationSettingsStates {
    LocationSettingsStates() {
    }
}
