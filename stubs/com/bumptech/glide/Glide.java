// Stand-in for the image loader's entry point (Glide): starts a request for a URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Glide {

    public static Glide with(Context context) {
        return new Glide();
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url);
    }
}
