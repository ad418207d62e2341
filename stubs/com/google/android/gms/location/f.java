// Stand-in for Play services' LocationSettingsRequest. The stand-in settings check only asks
// whether the device's GPS is on, so the request carries nothing.
package com.google.android.gms.location;

public class f {
    f() {
    }

    // Builder
    public static class a_2 {
        public a_2() {
        }

        // addLocationRequest
        public a_2 a(LocationRequest request) {
            return this;
        }

        // setAlwaysShow
        public a_2 a(boolean alwaysShow) {
            return this;
        }

        // build
        public f a() {
            return new f();
        }
    }
}
