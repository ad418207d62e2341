package com.calvovio.alobricolage.activity;

import android.widget.Toast;

import com.calvovio.alobricolage.R;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneUpdateResponseListener implements b.a.a.r.b_2<String> {
    private final ProfilBricoleurActivity activity;

    PhoneUpdateResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String success = jsonObject.getString("success");

            Toast toast;
            if (success.equals("1"))
                toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_tel_modif), Toast.LENGTH_LONG);
            else
                toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG);
            toast.show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
