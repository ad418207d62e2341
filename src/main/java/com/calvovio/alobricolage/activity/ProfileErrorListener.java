/*
 * Volley error callback for requests from the handyman profile screen: any failure shows a short
 * server-error toast and changes nothing else on screen.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

class ProfileErrorListener implements Response.ErrorListener {
    private final ProfilBricoleurActivity activity;

    ProfileErrorListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_SHORT).show();
    }
}
