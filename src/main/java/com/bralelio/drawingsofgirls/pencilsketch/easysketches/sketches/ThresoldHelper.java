package com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Black and white layer of a picture at a luminance threshold. */
public class ThresoldHelper {
    private int sec_threshold;

    public void setThresholdValue(int value) {
        sec_threshold = value;
    }

    /** A new mutable bitmap, white where src's luminance is at or above the value, black elsewhere. */
    public Bitmap getThresholdBitmap(Bitmap src) {
        int[] px = GalleryFileSizeHelper.secPixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = GalleryFileSizeHelper.secGrey(px[i]) >= sec_threshold ? Color.WHITE : Color.BLACK;
        }
        return GalleryFileSizeHelper.secBitmap(px, src.getWidth(), src.getHeight());
    }
}
