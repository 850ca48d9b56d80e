package com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches;

import android.graphics.Bitmap;

/**
 * Fixed levels: input black 30, input white 240 and gamma 1.5, so pale paper turns white and the
 * pencil greys deepen.
 */
public class ColorLevels {
    /** A new mutable bitmap of src with the levels applied to each colour channel. */
    public Bitmap getColorLevelBitmap(Bitmap src) {
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            double x = Math.min(1.0, Math.max(0.0, (v - 30) / 210.0));
            lut[v] = (int) Math.round(255 * Math.pow(x, 1.5));
        }
        int[] px = GalleryFileSizeHelper.secPixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | lut[(c >> 16) & 0xFF] << 16 | lut[(c >> 8) & 0xFF] << 8
                    | lut[c & 0xFF];
        }
        return GalleryFileSizeHelper.secBitmap(px, src.getWidth(), src.getHeight());
    }
}
