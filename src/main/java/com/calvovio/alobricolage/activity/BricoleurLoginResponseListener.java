/*
 * Handles the login reply, which must hold a success field and a login array or the catch shows
 * the server-error toast. On "1" each profile in the array decides the next screen: a non-blank
 * nom and fonc lead to the map, otherwise the profile screen opens, in both cases with the phone
 * as an extra and this activity finished. The credentials and two flags are then committed to
 * preferences. "2" shows the bad-credentials toast and any other value shows the server-error
 * toast.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BricoleurLoginResponseListener implements Response.Listener<String> {

    BricoleurLoginResponseListener(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity, String tel, String pass) {

        this.activity = bricoleurConnexionInscriptionActivity;
        this.tel = tel;
        this.pass = pass;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            // The login array is read before success is checked, so a reply without it ends in the
            // catch even when success is "2".
            JSONArray jsonarray = jsonObject.getJSONArray("login");
            if (success.equals("1")) {

                // With an empty array no screen is started and the progress bar is left as it is,
                // while the credentials below are still saved.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject profile = jsonarray.getJSONObject(i);

                    // A profile counts as complete when both nom and fonc are non-blank after
                    // trimming; e.g. nom "x" with fonc "" goes to the profile screen.
                    if(!profile.getString("nom").trim().equals("") && !profile.getString("fonc").trim().equals("")){

                    Intent intent = new Intent(activity, BricoleurMapActivity.class);
                    intent.putExtra("tel_bricoleurs", tel);
                    activity.startActivity(intent);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    activity.finish();
                    }
                    else{
                        Intent intent = new Intent(activity, ProfilBricoleurActivity.class);
                        intent.putExtra("tel_bricoleurs", tel);
                        activity.startActivity(intent);
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        activity.finish();

                    }
                }

                // Preferences are written after the navigation calls; finish only schedules
                // teardown, so these lines still run.
                activity.prefsEditor.putBoolean("s", true);
                activity.prefsEditor.putBoolean("d", true);
                activity.prefsEditor.putString("tel", tel);
                activity.prefsEditor.putString("pass", pass);
                activity.prefsEditor.commit();

            } else if (success.equals("2")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_test_cnx_erreur_bricoleur), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    final BricoleurConnexionInscriptionActivity activity;
    final String tel;
    final String pass;
}
