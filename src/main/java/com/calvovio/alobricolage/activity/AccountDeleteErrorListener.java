/*
 * Volley error callback for a ProfilBricoleurActivity: on any request failure it shows the shared
 * server-error string as a long toast.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

class AccountDeleteErrorListener implements Response.ErrorListener {
    final ProfilBricoleurActivity activity;

    AccountDeleteErrorListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the application context, and the error's details are ignored.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
