/*
 * Applies a phone change once the server replies. When success is the string "1", the new number
 * is shown, becomes the activity's static telephone and is saved to the login preferences. Any
 * other value, or a body that cannot be parsed, only brings up the server-error toast.
 */
package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneUpdateResponseListener implements Response.Listener<String> {
    private final ProfilBricoleurActivity activity;
    private final String newPhone;

    PhoneUpdateResponseListener(ProfilBricoleurActivity activity, String newPhone) {
        this.activity = activity;
        // The number is captured when the request is made, because the reply body is read here
        // only for its success flag.
        this.newPhone = newPhone;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");

            Toast toast;
            if (success.equals("1")) {
                // The phone is taken on only once the server has accepted it.
                activity.phoneText.setText(newPhone);

                ProfilBricoleurActivity.telephone = newPhone;
                // The s flag is saved with the new number, and commit() writes both synchronously
                // before the toast, so the stored login now uses the new number.
                activity.loginPrefsEditor.putBoolean("s", true);
                activity.loginPrefsEditor.putString("tel", newPhone);
                activity.loginPrefsEditor.commit();
                toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_tel_modif), Toast.LENGTH_LONG);
            } else
                toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG);
            toast.show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
