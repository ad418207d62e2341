/*
 * Volley error callback for the client profile request: on any network or server failure it hides
 * the info scroll view and shows the error layout in its place.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClientErrorListener implements Response.ErrorListener {
    private final ProfilClientActivity activity;

    ClientErrorListener(ProfilClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        activity.infoScroll.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
