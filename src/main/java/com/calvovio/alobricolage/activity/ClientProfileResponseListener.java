package com.calvovio.alobricolage.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.volley.Response;
import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClientProfileResponseListener implements Response.Listener<String> {
    private final ProfilClientActivity activity;

    ClientProfileResponseListener(ProfilClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String success = jsonObj.getString("success");
            JSONArray result = jsonObj.getJSONArray("login");

            if (success.equals("1")) {

                for (int i = 0; i < result.length(); i++) {
                    JSONObject c = result.getJSONObject(i);

                    if (c.getString("nom").trim().equals(""))
                        activity.nameText.setText("حساب بريكولات");
                    else
                        activity.nameText.setText(c.getString("nom").trim());
                    activity.functionText.setText(c.getString("fonc").trim());
                    activity.phoneText.setText(c.getString("tel").trim());
                    activity.label = c.getString("tel").trim();

                    if (c.getString("type").trim().equals("عادي"))
                        activity.typeLayout.setVisibility(View.GONE);
                    else
                        activity.typeLayout.setVisibility(View.VISIBLE);

                    String url = c.getString("img").trim();

                    b.b.a.k<Drawable> requestBuilder = b.b.a.c_2.b(activity.getApplicationContext())
                            .a(url);

                    requestBuilder.a(b.b.a.g.e.d(R.drawable.ic_account));
                    requestBuilder.a(b.b.a.g.e.b(R.drawable.ic_account));
                    requestBuilder.a(b.b.a.g.e.b(true));
                    requestBuilder.a(b.b.a.g.e.b(b.b.a.c.b.q.b_4));
                    requestBuilder.a(activity.profileImage);
                }

                activity.infoScroll.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);

            } else {
                activity.infoScroll.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
            }

        } catch (final JSONException e) {

            activity.infoScroll.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
