/*
 * Reports the outcome of adding an offer. A JSON reply with success "1" gives a short confirmation
 * toast, while any other value, or a body that is not JSON with a success field, gives the long
 * server-error toast; no other state is changed.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class OfferAddResponseListener implements Response.Listener<String>
{

    OfferAddResponseListener(ProfilBricoleurActivity profilBricoleurActivity){this.activity = profilBricoleurActivity;}
    @Override
    public void onResponse(String response) {

        // One toast is built per branch and shown once below.
        Toast toast;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            if (success.equals("1")) {

                toast = Toast.makeText(activity,activity.getString(R.string.toast_ajout_offre), Toast.LENGTH_SHORT);
            }
            else {
                toast = Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG);
            }

            toast.show();

        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }

    }
    final ProfilBricoleurActivity activity;



}
