/*
 * Volley error callback that shows a long Toast with the server-error string resource, using the
 * owner view's context. The VolleyError details are not shown.
 */
package com.calvovio.alobricolage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ServerErrorListener implements Response.ErrorListener {

    final MultiSpinnerSearch owner;

    ServerErrorListener(MultiSpinnerSearch owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getContext(),
                owner.getContext().getString(R.string.txt_server_erreur),
                Toast.LENGTH_LONG).show();
    }
}
