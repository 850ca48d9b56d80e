/*
 * Builds a comic-style sketch from threshold layers of the scaled source. A threshold at 90 is
 * screen-blended with the sketch_9 texture, and a darker threshold at 30 is multiplied with it. A
 * line layer is then multiplied with the dark layer as well: a SecSavingHelper bitmap for key 2 at
 * the source's shorter side when one exists, otherwise a SecondSketchFilter sketch, and either one
 * passes through ColorLevels first. The dark threshold bitmap is returned, and the first threshold
 * and the colour-levelled layer are recycled once they are merged.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.artist.SecSavingHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.BitmapHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ColorLevels;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.GalleryFileSizeHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.SecondSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ThresoldHelper;

public class SecSecCSketchFilter extends BitmapHelper {
    /**
     * Serves both as the key into FilterSizeHelper.hashmap2FSH and as the SecondSketchFilter
     * setting, so the saved path and the computed path use the same value.
     */
    int seccomicIntValue1 = 2;
    /**
     * Threshold for the lighter layer; the dark layer uses a fixed 30.
     */
    int seccomicIntValue2 = 90;
    private Context context;

    public SecSecCSketchFilter(Activity activity, Handler handler) {
        super(activity, handler);
        context = activity;
    }

    @Override
    public Bitmap getSketchFromBH(Bitmap srcBmp) throws Throwable {

        Bitmap scaledBitmap = GalleryFileSizeHelper.scaleItBitmap(srcBmp, 1.0);

        ThresoldHelper thresoldHelper = new ThresoldHelper();

        thresoldHelper.setThresholdValue(seccomicIntValue2);

        Bitmap doublethresoldBitmap = thresoldHelper.getThresholdBitmap(scaledBitmap);

        GalleryFileSizeHelper.MakeBitmapForMerge(this.context, doublethresoldBitmap, FilterSizeHelper.getFSHbitmap(doublethresoldBitmap, R.drawable.sketch_9, R.drawable.sketch_9), PorterDuff.Mode.SCREEN);


        thresoldHelper.setThresholdValue(30);

        Bitmap darkThreasholdBitmap = thresoldHelper.getThresholdBitmap(scaledBitmap);

        GalleryFileSizeHelper.mergeBitmapWithPorterMode(doublethresoldBitmap, darkThreasholdBitmap, PorterDuff.Mode.MULTIPLY);

        // Recycled here because only the dark bitmap is returned and nothing below reads this one.
        doublethresoldBitmap.recycle();

        // The requested size is the source's shorter side, so a 1200 by 800 source asks for 800.
        Bitmap savedBitmap = SecSavingHelper.getBitmapScale(this.context, FilterSizeHelper.hashmap2FSH.get(this.seccomicIntValue1), Math.min(srcBmp.getWidth(), srcBmp.getHeight()));
        if (savedBitmap == null) {
            SecondSketchFilter simpleSketchFilter = new SecondSketchFilter();
            simpleSketchFilter.getSimpleSketchValue(seccomicIntValue1);
            Bitmap bwSketch = simpleSketchFilter.getSimpleSketch(srcBmp);

            ColorLevels levels = new ColorLevels();
            Bitmap colorSketch = levels.getColorLevelBitmap(bwSketch);

            GalleryFileSizeHelper.mergeBitmapWithPorterMode(colorSketch, darkThreasholdBitmap, PorterDuff.Mode.MULTIPLY);
            // The colour-levelled layer is recycled after its merge because only the dark bitmap
            // leaves the method.
            colorSketch.recycle();
            System.gc();
            return darkThreasholdBitmap;
        } else {
            ColorLevels levels = new ColorLevels();
            Bitmap secondTempBitmap = levels.getColorLevelBitmap(savedBitmap);

            GalleryFileSizeHelper.mergeBitmapWithPorterMode(secondTempBitmap, darkThreasholdBitmap, PorterDuff.Mode.MULTIPLY);
            secondTempBitmap.recycle();
            System.gc();
            return darkThreasholdBitmap;
        }
    }
}
