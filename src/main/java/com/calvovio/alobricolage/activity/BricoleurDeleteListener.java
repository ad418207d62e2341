/*
 * Handles the server reply to a delete request made from ProfilBricoleurActivity. The body is
 * parsed as JSON, and a "success" value of "1" clears the saved login preferences through the
 * activity's shared editor. It then replaces the profile screen with
 * BricoleurConnexionInscriptionActivity. Any other value, or a body that does not parse, only
 * shows the server error toast.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class BricoleurDeleteListener implements Response.Listener<String> {
    final ProfilBricoleurActivity activity;

    BricoleurDeleteListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when the key is absent, so a reply without "success"
            // ends in the catch block, not the else branch.
            String success = jsonObject.getString("success");
            if (success.equals("1")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_sup_bricoleur), Toast.LENGTH_SHORT).show();
                activity.loginPrefsEditor.putBoolean("s", false);
                activity.loginPrefsEditor.putBoolean("d", false);
                activity.loginPrefsEditor.putString("tel", "");
                activity.loginPrefsEditor.putString("pass", "");
                // commit writes synchronously, so the cleared values are stored before the next
                // activity starts.
                activity.loginPrefsEditor.commit();
                Intent intent = new Intent(activity, BricoleurConnexionInscriptionActivity.class);
                intent.putExtra("tel_bricoleurs", ProfilBricoleurActivity.telephone);
                activity.startActivity(intent);
                // Closing this activity keeps Back from returning to the deleted profile.
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
