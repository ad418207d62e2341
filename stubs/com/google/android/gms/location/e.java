// Stand-in for Play services' LocationServices: the API token, the fused location API and the
// settings API, all over the device's LocationManager.
package com.google.android.gms.location;

public class e {
    public static final com.google.android.gms.common.api.a_2 c = new com.google.android.gms.common.api.a_2();
    public static final FusedLocationProviderApi d = new FusedLocationProviderApi();
    public static final SettingsApi f = new SettingsApi();
}
