/*
 * Provides a BitmapHelper whose sketch step only passes the source to
 * GalleryFileSizeHelper.scaleItBitmap with a factor of 1.0 and returns the result; the constructor
 * hands the activity and handler to BitmapHelper.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.BitmapHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.GalleryFileSizeHelper;

public class SecFilterHelper extends BitmapHelper {
    public SecFilterHelper(Activity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public Bitmap getSketchFromBH(Bitmap srcBmp) {
        return GalleryFileSizeHelper.scaleItBitmap(srcBmp, 1.0);
    }
}
