/*
 * Fills ProfilBricoleurActivity from the server's profile reply. The JSON must hold "success" and
 * a "login" array. With success "1", each array entry writes id, name, function, password, type
 * and photo into the activity's fields and views, and the info scroll view is shown. Any other
 * success value, or a JSONException, shows the error layout instead, the same state
 * ProfilLoadFailureListener sets.
 */
package com.calvovio.alobricolage.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvovio.alobricolage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfilLoadResponseListener implements Response.Listener<String> {
    final ProfilBricoleurActivity activity;

    ProfilLoadResponseListener(ProfilBricoleurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            // The array is read before success is checked, so a reply without "login" falls into
            // the catch even when success is not "1".
            JSONArray jsonArray = jsonObject.getJSONArray("login");
            if (success.equals("1")) {
                // When several entries arrive, each one overwrites the last, so the final entry is
                // what stays on screen. An empty array leaves the fields untouched but still shows
                // the info view.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject profile = jsonArray.getJSONObject(i);
                    activity.bricoleurId = profile.getString("id").trim();
                    activity.nameText.setText(profile.getString("nom").trim());
                    activity.functionsSpinner.setSelectedId(profile.getString("fonc").trim());
                    activity.passText.setText(profile.getString("pass").trim());
                    // The type is kept in a static field, so it outlives this activity instance.
                    ProfilBricoleurActivity.bricoleurType = profile.getString("type").trim();
                    // Only an exact match with this fixed value checks the normal radio; any other
                    // type string, including an unexpected one, checks premium.
                    if (profile.getString("type").trim().equals("\u0639\u0627\u062f\u064a")) {
                        activity.normalRadio.setChecked(true);
                        activity.premiumRadio.setChecked(false);
                    } else {
                        activity.premiumRadio.setChecked(true);
                        activity.normalRadio.setChecked(false);
                    }
                    String img = profile.getString("img").trim();
                    RequestBuilder<Drawable> glideRequest = Glide.with(activity.getApplicationContext()).load(img);
                    glideRequest.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
                    glideRequest.apply(RequestOptions.errorOf(R.drawable.ic_account));
                    // These options tell Glide to skip both the memory and the disk cache, so a
                    // photo replaced on the server at the same URL is fetched again rather than
                    // shown from cache.
                    glideRequest.apply(RequestOptions.skipMemoryCacheOf(true));
                    glideRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    glideRequest.into(activity.profileImage);
                }
                activity.errorLayout.setVisibility(View.GONE);
                activity.infoScroll.setVisibility(View.VISIBLE);
            } else {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.infoScroll.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.infoScroll.setVisibility(View.GONE);
        }
    }
}
