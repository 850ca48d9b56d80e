package com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Bitmap steps shared by the sketch styles. */
public final class GalleryFileSizeHelper {
    private GalleryFileSizeHelper() {
    }

    /** A new mutable ARGB_8888 copy of src scaled by factor; 1.0 keeps its pixels. */
    public static Bitmap scaleItBitmap(Bitmap src, double factor) {
        Bitmap out = Bitmap.createBitmap((int) Math.round(src.getWidth() * factor),
                (int) Math.round(src.getHeight() * factor), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, out.getWidth(), out.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Draws texture over all of dst with mode; dst carries the result. */
    public static void MakeBitmapForMerge(Context context, Bitmap dst, Bitmap texture,
                                          PorterDuff.Mode mode) {
        mergeBitmapWithPorterMode(texture, dst, mode);
    }

    /** Draws src over all of dst with mode, stretched to dst's size; dst carries the result. */
    public static void mergeBitmapWithPorterMode(Bitmap src, Bitmap dst, PorterDuff.Mode mode) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(mode));
        new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
    }

    /** Paints white at alpha (0-255) over all of bitmap, lightening it. */
    public static void DrawRectToBitmap(Bitmap bitmap, float alpha) {
        new Canvas(bitmap).drawColor(Color.argb((int) alpha, 255, 255, 255));
    }

    /** A new mutable ARGB_8888 copy of src at percent saturation (100 keeps the colours). */
    public static Bitmap getFilterBitmapMine(Bitmap src, int percent) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(percent / 100f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** The pixels of bitmap, row by row. */
    static int[] secPixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    /** A new mutable ARGB_8888 bitmap of w by h holding px. */
    static Bitmap secBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Luminance 0-255 of an ARGB colour. */
    static int secGrey(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }
}
