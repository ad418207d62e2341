// Stand-in for the image loader's disk-cache strategy: NONE means no disk cache.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
