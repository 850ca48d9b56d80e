package com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches;

import android.graphics.Bitmap;

/**
 * Grey pencil sketch: the grey picture colour-dodged with its blurred inverse, so flat areas turn
 * white and edges stay as pencil lines.
 */
public class SecondSketchFilter {
    /** Level 1-5 (the keys of LineHelper_2); the blur radius is twice the level. */
    private int sec_level = 2;

    public void getSimpleSketchValue(int level) {
        sec_level = level;
    }

    /** A new mutable grey sketch of src at the level set, 2 when none was set. */
    public Bitmap getSimpleSketch(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = GalleryFileSizeHelper.secPixels(src);
        int[] inv = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            px[i] = GalleryFileSizeHelper.secGrey(px[i]);
            inv[i] = 255 - px[i];
        }
        int[] tmp = new int[px.length];
        blurPass(inv, tmp, w, h, 1, w, 2 * sec_level);
        blurPass(tmp, inv, h, w, w, 1, 2 * sec_level);
        for (int i = 0; i < px.length; i++) {
            int g = inv[i] == 255 ? 255 : Math.min(255, px[i] * 255 / (255 - inv[i]));
            px[i] = 0xFF000000 | g * 0x010101;
        }
        return GalleryFileSizeHelper.secBitmap(px, w, h);
    }

    /**
     * One box-blur pass of radius r along lines of len values step apart, lineStride apart from
     * each other; values beyond a line's ends repeat its end values.
     */
    private static void blurPass(int[] src, int[] dst, int len, int lines, int step, int lineStride,
                                 int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStride;
            int sum = 0;
            for (int k = -r; k <= r; k++) {
                sum += src[base + Math.min(len - 1, Math.max(0, k)) * step];
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = sum / (2 * r + 1);
                sum += src[base + Math.min(len - 1, i + r + 1) * step]
                        - src[base + Math.max(0, i - r) * step];
            }
        }
    }
}
