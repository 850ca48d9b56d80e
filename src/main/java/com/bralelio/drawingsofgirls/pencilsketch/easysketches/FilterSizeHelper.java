package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The tone-layer asset names by sketch value, and the drawable textures the styles screen onto
 * their threshold layers.
 */
public final class FilterSizeHelper {
    /** Asset names by FirstSketchFilter value. */
    public static final LineHelper hashmap1FSH = new LineHelper();
    /** Asset names by SecondSketchFilter level. */
    public static final LineHelper_2 hashmap2FSH = new LineHelper_2();
    /** The app's resources, set by each BitmapHelper from the activity it is built with. */
    public static Resources sec_resources;

    private FilterSizeHelper() {
    }

    /**
     * The drawable texture scaled to target's size. drawable2 is not read: every caller passes the
     * same id twice.
     */
    public static Bitmap getFSHbitmap(Bitmap target, int drawable, int drawable2) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(sec_resources, drawable),
                target.getWidth(), target.getHeight(), true);
    }
}
