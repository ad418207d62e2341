/*
 * Volley error callback for the registration request; for any kind of failure it shows the
 * server-error toast and hides the activity's progress bar, so the screen no longer looks busy.
 */
package com.calvovio.alobricolage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

class BricoleurInscriptionErrorListener implements Response.ErrorListener {

    BricoleurInscriptionErrorListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity){

        this.activity = bricoleurConnexionInscriptionActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();

        activity.progressBar.setVisibility(View.INVISIBLE);
    }


    final BricoleurConnexionInscriptionActivity activity;
}
