/*
 * Volley success callback for the spinner's save request. It parses the body as JSON and shows the
 * "modified" toast only when the "success" field reads "1". Any other value, a missing field or a
 * body that is not JSON gives the server-error toast.
 */
package com.calvovio.alobricolage;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ServerResponseListener implements Response.Listener<String> {

    final MultiSpinnerSearch owner;

    ServerResponseListener(MultiSpinnerSearch owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // getString throws JSONException when the key is absent, and the catch below handles
            // that case too.
            if (new JSONObject(response).getString("success").equals("1")) {
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.toast_fonc_modif), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
