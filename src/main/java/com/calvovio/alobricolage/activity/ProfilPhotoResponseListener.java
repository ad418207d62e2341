/*
 * Handles the reply after a profile photo change. The reply must hold "success" and an "image"
 * array. On "1" it takes the img URL from the array, shows a confirmation toast and loads that URL
 * into the activity's profile image with Glide, bypassing both caches. Any other success value, or
 * malformed JSON, shows the server error toast.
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
            // The array is read before the success check, so a missing "image" key goes to the
            // catch block whatever success says.
            JSONArray jsonArray = jsonObject.getJSONArray("image");
            String img = "";
            if (success.equals("1")) {
                // Only the last entry's img survives the loop. With an empty array, img keeps its
                // initial value and is still passed to Glide.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject profile = jsonArray.getJSONObject(i);
                    img = profile.getString("img").trim();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_photo_modif), Toast.LENGTH_LONG).show();
                RequestBuilder<Drawable> glideRequest = Glide.with(activity.getApplicationContext()).load(img);
                glideRequest.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
                glideRequest.apply(RequestOptions.errorOf(R.drawable.ic_account));
                // Skipping the caches makes a new photo stored at the old URL load fresh instead
                // of showing the cached old image.
                glideRequest.apply(RequestOptions.skipMemoryCacheOf(true));
                glideRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                glideRequest.into(activity.profileImage);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_server_erreur), Toast.LENGTH_LONG).show();
        }
    }
}
