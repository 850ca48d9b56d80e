/*
 * Keeps bitmaps in memory in a map keyed by int, reached through one shared instance created on
 * first request; entries are added and looked up but never removed.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SecTextureCache {
    private static SecTextureCache instance = null;
    private HashMap<Integer, Bitmap> memoryCache;

    public Bitmap getBitmapFromMemCache(int drawable) {
        return this.memoryCache.get(drawable);
    }

    public static SecTextureCache getSec_cache() {
        if (instance == null) {
            instance = new SecTextureCache();
        }
        return instance;
    }

    public SecTextureCache() {
        instance = null;
        if (this.memoryCache == null) {
            this.memoryCache = new HashMap<>();
        }
    }

    public void addBitmapToMemoryCache(int drawable, Bitmap bitmap) {
        // The first bitmap stored for a key stays; a later call with that key is ignored unless
        // the stored value is null.
        if (getBitmapFromMemCache(drawable) == null) {
            this.memoryCache.put(drawable, bitmap);
        }
    }
}
