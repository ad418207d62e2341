/*
 * Keeps one process-wide Volley RequestQueue so that all callers share a single queue. getInstance
 * builds the object on its first call with that call's context; later calls return the same
 * instance and ignore their argument.
 */
package com.calvovio.alobricolage.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private static VolleySingleton instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private VolleySingleton(Context appContext) {

        VolleySingleton.appContext = appContext;
        requestQueue = getRequestQueue();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built lazily on first use, from the application context derived from appContext.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * synchronized so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

}
