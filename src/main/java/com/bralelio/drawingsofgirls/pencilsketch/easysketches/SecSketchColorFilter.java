/*
 * Builds a colour-pencil sketch from three threshold layers of the scaled source, at 80, 120 and
 * 40, each screen-blended with its own texture drawable. The lightest layer is combined with the
 * light one using DARKEN. A rectangle with value 50 is drawn on the dark layer, and the light
 * layer is multiplied with it. A line layer, taken from SecSavingHelper or else computed by
 * SecondSketchFilter and passed through ColorLevels, is multiplied with the dark layer. The dark
 * layer is then screen-blended with getFilterBitmapMine of the scaled source at 90, and that last
 * bitmap is returned.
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

public class SecSketchColorFilter extends BitmapHelper {
    /**
     * Key into FilterSizeHelper.hashmap2FSH for the saved line-layer lookup.
     */
    int secColorPencilValue = 2;
    /**
     * Threshold for the lightest layer; the other two layers use a fixed 120 and 40.
     */
    int secColorPencilValue2 = 80;
    private Context context;

    public SecSketchColorFilter(Activity activity, Handler handler) {
        super(activity, handler);
        context = activity;
    }

    @Override
    public Bitmap getSketchFromBH(Bitmap srcBmp) throws Throwable {
        Bitmap scaledBitmap = GalleryFileSizeHelper.scaleItBitmap(srcBmp, 1.0);
        ThresoldHelper thresoldHelper = new ThresoldHelper();
        thresoldHelper.setThresholdValue(secColorPencilValue2);
        Bitmap lightestBitmap = thresoldHelper.getThresholdBitmap(scaledBitmap);
        GalleryFileSizeHelper.MakeBitmapForMerge(this.context, lightestBitmap, FilterSizeHelper.getFSHbitmap(lightestBitmap, R.drawable.sketch_7, R.drawable.sketch_7), PorterDuff.Mode.SCREEN);
        thresoldHelper.setThresholdValue(120);
        Bitmap lightBitmap = thresoldHelper.getThresholdBitmap(scaledBitmap);
        GalleryFileSizeHelper.MakeBitmapForMerge(this.context, lightBitmap, FilterSizeHelper.getFSHbitmap(lightBitmap, R.drawable.sketch_8, R.drawable.sketch_8), PorterDuff.Mode.SCREEN);
        GalleryFileSizeHelper.mergeBitmapWithPorterMode(lightestBitmap, lightBitmap, PorterDuff.Mode.DARKEN);
        // Each intermediate layer is recycled right after its last merge, and the check skips a
        // bitmap that is null or already recycled.
        if (!(lightestBitmap == null || lightestBitmap.isRecycled())) {
            lightestBitmap.recycle();
            System.gc();
        }
        thresoldHelper.setThresholdValue(40);
        Bitmap darkBitmap = thresoldHelper.getThresholdBitmap(scaledBitmap);
        GalleryFileSizeHelper.MakeBitmapForMerge(this.context, darkBitmap, FilterSizeHelper.getFSHbitmap(darkBitmap, R.drawable.sketch_1, R.drawable.sketch_1), PorterDuff.Mode.SCREEN);
        GalleryFileSizeHelper.DrawRectToBitmap(darkBitmap, 50.0f);
        GalleryFileSizeHelper.mergeBitmapWithPorterMode(lightBitmap, darkBitmap, PorterDuff.Mode.MULTIPLY);
        if (!(lightBitmap == null || lightBitmap.isRecycled())) {
            lightBitmap.recycle();
            System.gc();
        }
        // The requested size is the source's shorter side, for example 640 for a 640 by 960 image.
        Bitmap savedBitmap = SecSavingHelper.getBitmapScale(this.context, FilterSizeHelper.hashmap2FSH.get(this.secColorPencilValue), Math.min(srcBmp.getWidth(), srcBmp.getHeight()));
        // A saved bitmap, when found, takes the place of the simple sketch of the source.
        Bitmap colorSketch = (savedBitmap != null) ? savedBitmap : new SecondSketchFilter().getSimpleSketch(srcBmp);
        GalleryFileSizeHelper.mergeBitmapWithPorterMode(new ColorLevels().getColorLevelBitmap(colorSketch), darkBitmap, PorterDuff.Mode.MULTIPLY);
        // Built from the scaled source rather than from the layers above, and this bitmap, not
        // darkBitmap, is what the method returns.
        Bitmap filterBitmapMine = GalleryFileSizeHelper.getFilterBitmapMine(scaledBitmap, 90);
        GalleryFileSizeHelper.mergeBitmapWithPorterMode(darkBitmap, filterBitmapMine, PorterDuff.Mode.SCREEN);
        // darkBitmap is freed only after its final screen merge.
        if (!(darkBitmap == null || darkBitmap.isRecycled())) {
            darkBitmap.recycle();
            System.gc();
        }
        System.gc();
        return filterBitmapMine;
    }
}
