// Stand-in for the image loader's request options: placeholder and error images; the memory and
// disk cache settings are taken but this loader keeps no cache.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public int placeholder;
    public int error;

    public static RequestOptions placeholderOf(int placeholder) {
        RequestOptions options = new RequestOptions();
        options.placeholder = placeholder;
        return options;
    }

    public static RequestOptions errorOf(int error) {
        RequestOptions options = new RequestOptions();
        options.error = error;
        return options;
    }

    public static RequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new RequestOptions();
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return new RequestOptions();
    }
}
