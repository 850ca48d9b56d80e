/*
 * An image view that also acts as a bitmap output callback, so a bitmap output can hand finished
 * bitmaps to it through bitmapCreated.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.SecBitmapOutput;

public class SecViewTarget extends ImageView implements SecBitmapOutput.BitmapOutputCallback {
    public SecViewTarget(Context context) {
        super(context);
    }

    @Override
    public void bitmapCreated(Bitmap bitmap) {
    }
}
