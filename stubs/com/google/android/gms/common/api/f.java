// Stand-in for the Play services API client: it connects to the device's own location services,
// which are always there, so connecting reports success to the connection callbacks at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class f {
    private final Context context;
    private final b_2 connectionCallbacks;

    f(Context context, b_2 connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    // connect
    public void a() {
        if (connectionCallbacks != null) {
            connectionCallbacks.a((Bundle) null);
        }
    }

    // Builder
    public static class a_2 {
        private final Context context;
        private b_2 connectionCallbacks;

        public a_2(Context context) {
            this.context = context;
        }

        // addApi: the only API is the location one
        public a_2 a(com.google.android.gms.common.api.a_2 api) {
            return this;
        }

        public a_2 a(b_2 callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        // The connection never fails, so the failure listener is never called.
        public a_2 a(c_2 listener) {
            return this;
        }

        // build
        public f a() {
            return new f(context, connectionCallbacks);
        }
    }

    // Connection callbacks
    public interface b_2 {
        void a(Bundle connectionHint);

        void a(int cause);
    }

    // Connection failure listener
    public interface c_2 {
        void a(b.d.a.a.b.a_2 connectionResult);
    }
}
