/*
 * Stores bitmaps as JPEG files in a hidden cache folder on external storage and keeps strings in
 * an in-memory map. getmInstance creates one shared instance on first call, but the public
 * constructor also lets callers build separate instances. Bitmaps are saved and looked up by the
 * md5 of the key, so the same key always maps to the same file.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SecCacheManager {

    /**
     * Folder for bitmap files; the constructor creates it and any missing parents, and does
     * nothing if it already exists.
     */
    private File sec_cacheHome;

    /**
     * Strings are kept only in memory, so they are lost when the instance is gone; only bitmaps go
     * to disk.
     */
    Map<String,String> sec_cacheMap = new HashMap();
    private static SecCacheManager mInstance;

    public static SecCacheManager getmInstance() {

        if (mInstance == null) {
            mInstance = new SecCacheManager();
        }
        return mInstance;
    }

    public SecCacheManager() {

        this.sec_cacheHome = new File(Environment.getExternalStorageDirectory().toString() + "/Sketch Photo/.cache");
        sec_cacheHome.mkdirs();
    }

    public Bitmap getBitmap(String key) {

        // Builds the path with the same formula as setBitmap, so a key saved there is read back
        // here; returns null when no such file exists.
        String path = this.sec_cacheHome + "/" + SecUtil.Companion.md5(key) + ".jpg";
        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }

    public void setString(String key, String value) {
        sec_cacheMap.put(key, value);
    }

    public void setBitmap(String key, Bitmap sec_bitmap) {
        // Saves as JPEG at quality 90 and overwrites any earlier file for the same key.
        SecUtil.Companion.saveImage(sec_bitmap, this.sec_cacheHome + "/" + SecUtil.Companion.md5(key) + ".jpg", 90,null);
    }

    public String getString(String key) {
        return sec_cacheMap.get(key);
    }
}
