// Stand-in for the image loader's request builder: shows the placeholder at once, downloads and
// decodes the image off the main thread, then sets it (or the error image) on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    // Latest request per view (main thread only): a reused list row shows only its last image.
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final String url;
    private int placeholder;
    private int error;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        if (options.placeholder != 0) {
            placeholder = options.placeholder;
        }
        if (options.error != 0) {
            error = options.error;
        }
        return this;
    }

    public void into(ImageView view) {
        CURRENT.put(view, this);
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = download();
            main.post(() -> {
                if (CURRENT.get(view) != this) {
                    return;
                }
                CURRENT.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    private Bitmap download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
