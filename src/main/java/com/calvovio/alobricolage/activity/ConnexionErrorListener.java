/*
 * Volley error callback for the login and signup screen: on any failure it shows a long
 * server-error toast and hides the progress bar, so the form no longer looks busy.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

class ConnexionErrorListener implements Response.ErrorListener {
    private final BricoleurConnexionInscriptionActivity activity;

    ConnexionErrorListener(BricoleurConnexionInscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        // Hiding the progress bar
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
