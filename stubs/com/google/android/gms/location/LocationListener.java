// Stand-in for Play services' LocationListener. It extends the platform listener, whose other
// methods have defaults, so the platform LocationManager delivers fixes to it directly.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
    @Override
    void onLocationChanged(android.location.Location location);
}
