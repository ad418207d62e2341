/*
 * Volley error callback. It shows the same long server-error toast for every failure and does not
 * read the VolleyError's details.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

class ErrorResponseListener implements Response.ErrorListener {
    final ProfilBricoleurActivity activity;

    ErrorResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
