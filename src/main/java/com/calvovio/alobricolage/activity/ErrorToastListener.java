/*
 * Volley error listener that ignores the error details and shows the same long server-error toast
 * for every failed request.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvovio.alobricolage.R;

final class ErrorToastListener implements Response.ErrorListener {
    final Context context;

    ErrorToastListener(Context context) {
        this.context = context;
    }

    // Request error
    @Override
    public void onErrorResponse(VolleyError error) {
        // The stored context is used both for the string resource and for the toast, so it must
        // still be valid when the error arrives.
        Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
    }
}
