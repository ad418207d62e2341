/*
 * Volley success callback for a name update. It parses the body as JSON and shows the name-changed
 * toast only when "success" reads "1"; any other value shows the server-error toast. A body that
 * is not JSON, or one with no "success" key, throws JSONException and leads to the same error
 * toast.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class NameUpdateResponseListener implements Response.Listener<String> {
    final ProfilBricoleurActivity activity;

    NameUpdateResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            (new JSONObject(response).getString("success").equals("1") ? 
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_nom_modif), Toast.LENGTH_LONG) : 
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG)
            ).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
