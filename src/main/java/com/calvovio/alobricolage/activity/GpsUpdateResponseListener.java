/*
 * Handles the server reply to a location update: a JSON body whose success field is the string "1"
 * gives a confirmation toast. Any other value, a missing field or an unparsable body gives the
 * server-error toast, and a parse error also prints its stack trace.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class GpsUpdateResponseListener implements Response.Listener<String> {
    private final ProfilBricoleurActivity activity;

    GpsUpdateResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            if (success.equals("1")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_modif_gps), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_SHORT).show();
        }
    }
}
