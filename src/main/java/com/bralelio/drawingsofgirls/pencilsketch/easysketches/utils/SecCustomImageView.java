/*
 * Shows a bitmap delivered through the SecBitmapOutput callback: bitmapCreated wraps the bitmap in
 * a runnable and posts it to the hosting activity's UI thread, where the image is set and fitted
 * centered with bounds following its aspect ratio.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.SecBitmapOutput;

public class SecCustomImageView extends ImageView implements SecBitmapOutput.BitmapOutputCallback{



    Activity activiy;

    public SecCustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast needs the view to be created with an Activity context, or construction fails
        // with a ClassCastException.
        activiy = (Activity) context;
    }

    public void bitmapCreated(Bitmap bitmap) {
        activiy.runOnUiThread(new mLoaderRuable(bitmap));
    }

    class mLoaderRuable implements Runnable {
        private final Bitmap bitmap;

        public mLoaderRuable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }


        public void run() {
            setImageBitmap(this.bitmap);
            setAdjustViewBounds(true);
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
