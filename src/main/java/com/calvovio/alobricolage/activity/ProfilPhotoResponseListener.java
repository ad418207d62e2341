package com.calvovio.alobricolage.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfilPhotoResponseListener implements Response.Listener<String> {
    final ProfilBricoleurActivity activity;

    ProfilPhotoResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            JSONArray jsonArray = jsonObject.getJSONArray("image");
            String img = "";
            if (success.equals("1")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject profile = jsonArray.getJSONObject(i);
                    img = profile.getString("img").trim();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_photo_modif), Toast.LENGTH_LONG).show();
                b.b.a.k<Drawable> glideRequest = b.b.a.c_2.b(activity.getApplicationContext()).a(img);
                glideRequest.a(b.b.a.g.e.d(R.drawable.ic_account));
                glideRequest.a(b.b.a.g.e.b(R.drawable.ic_account));
                glideRequest.a(b.b.a.g.e.b(true));
                glideRequest.a(b.b.a.g.e.b(b.b.a.c.b.q.b_4));
                glideRequest.a(activity.profileImage);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
