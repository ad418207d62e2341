/*
 * Handles the client profile reply by parsing the JSON body. When success is the string "1", each
 * entry of the login array fills the activity's name, function and phone views, the label field,
 * the type row's visibility and the profile picture. Any other success value, or a JSON error,
 * hides the info scroll and shows the error layout. With several entries, each later entry
 * overwrites what the earlier ones set.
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
            // The login array is read before success is checked, so a reply without it throws
            // JSONException and also ends in the error layout.
            JSONArray result = jsonObj.getJSONArray("login");

            if (success.equals("1")) {

                for (int i = 0; i < result.length(); i++) {
                    JSONObject c = result.getJSONObject(i);

                    // A name that is blank after trimming is replaced with a fixed fallback label.
                    if (c.getString("nom").trim().equals(""))
                        activity.nameText.setText("حساب بريكولات");
                    else
                        activity.nameText.setText(c.getString("nom").trim());
                    activity.functionText.setText(c.getString("fonc").trim());
                    activity.phoneText.setText(c.getString("tel").trim());
                    activity.label = c.getString("tel").trim();

                    // Only this exact type value hides the type row; any other value shows it.
                    if (c.getString("type").trim().equals("عادي"))
                        activity.typeLayout.setVisibility(View.GONE);
                    else
                        activity.typeLayout.setVisibility(View.VISIBLE);

                    String url = c.getString("img").trim();

                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity.getApplicationContext())
                            .load(url);

                    requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
                    requestBuilder.apply(RequestOptions.errorOf(R.drawable.ic_account));
                    // Memory and disk caching are both off, so the picture is downloaded again on
                    // each load; the account icon is shown while loading and when loading fails.
                    requestBuilder.apply(RequestOptions.skipMemoryCacheOf(true));
                    requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    requestBuilder.into(activity.profileImage);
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
