/*
 * Volley error callback that shows the shared server-error string as a long toast on any failed
 * request.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

final class OfferEditErrorListener implements Response.ErrorListener {
    final Context context;

    OfferEditErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure type shows the same text, because the VolleyError goes unread.
        Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
