/*
 * Fills the map screen's profile header from the server reply by parsing the JSON and, when
 * success is "1", copying nom, fonc and tel into the activity's text views and loading img into
 * its image view with Glide. Any other success value, or a body missing success or login, shows
 * the server-error toast and leaves the views unchanged.
 */
package com.calvovio.alobricolage.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MapProfileResponseListener implements Response.Listener<String> {
    MapProfileResponseListener(BricoleurMapActivity bricoleurMapActivity) {

        this.activity = bricoleurMapActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            // login is read before success is checked, so a reply without it always ends in the
            // catch.
            JSONArray jsonarray = jsonObject.getJSONArray("login");
            if (success.equals("1")) {
                // Each entry overwrites the same views, so with several profiles the last one
                // stays on screen, and an empty array leaves the views as they were.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject profile = jsonarray.getJSONObject(i);

                    activity.nameText.setText(profile.getString("nom").trim());
                    activity.roleText.setText(profile.getString("fonc").trim());
                    activity.phoneText.setText(profile.getString("tel").trim());
                    String imageUrl = profile.getString("img").trim();

                    // Load the profile picture with a placeholder/error image, skipping caches
                    RequestBuilder<Drawable> request = Glide.with(activity.getApplicationContext()).load(imageUrl);
                    // Each apply call merges its option into this builder, so the options add up
                    // even though the returned values are not chained.
                    request.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
                    request.apply(RequestOptions.errorOf(R.drawable.ic_account));
                    // Memory and disk caching are both off, so the picture is fetched again on
                    // each load and a changed image at the same URL shows up.
                    request.apply(RequestOptions.skipMemoryCacheOf(true));
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    request.into(activity.profileImage);

                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException jsonexception) {

            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            jsonexception.printStackTrace();
        }
    }

    final BricoleurMapActivity activity;
}
