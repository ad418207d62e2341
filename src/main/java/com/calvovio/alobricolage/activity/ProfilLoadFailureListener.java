/*
 * On any Volley failure while the profile loads, shows the activity's error layout and hides the
 * profile scroll view. ProfilLoadResponseListener sets the same state for a bad reply.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfilLoadFailureListener implements Response.ErrorListener {
    final ProfilBricoleurActivity activity;

    ProfilLoadFailureListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.infoScroll.setVisibility(View.GONE);
    }
}
