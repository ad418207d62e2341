/*
 * Handles the server's reply to an offer deletion by parsing it as JSON. A "success" value of "1"
 * gives a short confirmation toast. Any other value, or a body that fails to parse, gives a long
 * server-error toast.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

final class OfferDeleteResponseListener implements Response.Listener<String> {
    final Context context;

    OfferDeleteResponseListener(Context context) {
        this.context = context;
    }

    // Server response
    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // getString also turns a numeric 1 into "1", so both forms count as success; a missing
            // "success" key throws JSONException.
            Toast toastMessage = data.getString("success").equals("1")
                    ? Toast.makeText(context, context.getString(R.string.toast_sup_offre), Toast.LENGTH_SHORT)
                    : Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG);
            toastMessage.show();
        } catch (JSONException ex) {
            // Reached for malformed JSON or a missing key; the user sees the same message as for a
            // failed deletion.
            Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}
