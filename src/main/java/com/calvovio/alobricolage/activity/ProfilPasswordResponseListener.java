/*
 * Applies a password change once the server replies. Only a JSON body with success "1" updates the
 * shown password text, commits the new password and the s flag to the login preferences and
 * confirms with a toast. Any other value or an unparsable body shows the server-error toast and
 * keeps the old password everywhere.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProfilPasswordResponseListener implements Response.Listener<String> {
    ProfilPasswordResponseListener(ProfilBricoleurActivity profilBricoleurActivity, String newPass) {
        this.activity = profilBricoleurActivity;
        this.newPass = newPass;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("success").equals("1")) {
                // The password is taken on only once the server has accepted it.
                activity.passText.setText(newPass);
                activity.loginPrefsEditor.putBoolean("s", true);
                activity.loginPrefsEditor.putString("pass", newPass);
                // commit writes synchronously, so the stored value matches the text view before
                // the toast appears.
                activity.loginPrefsEditor.commit();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_pass_modif), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }

    final ProfilBricoleurActivity activity;
    final String newPass;
}
