/*
 * Turns the server reply to an offer edit into a toast. A JSON "success" equal to "1" gives a
 * short confirmation. Any other value, a missing key or malformed JSON gives the long server error
 * toast. Only a Context is held, so any activity can use it.
 */
package com.calvovio.alobricolage.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

final class BricoleurOfferEditResponseListener implements Response.Listener<String> {
    final Context context;

    BricoleurOfferEditResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        // A single toast variable lets both branches share the one show call below.
        Toast toast;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            if (success.equals("1")) {
                toast = Toast.makeText(context, context.getString(R.string.toast_modif_offre), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (JSONException e) {
            Toast.makeText(context, context.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
