package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.FilterSizeHelper;

/**
 * A sketch style. The caller runs getSketchFromBH off the UI thread and hands the result back to
 * sec_activity through sec_handler.
 */
public abstract class BitmapHelper {
    public final Activity sec_activity;
    public final Handler sec_handler;

    public BitmapHelper(Activity activity, Handler handler) {
        sec_activity = activity;
        sec_handler = handler;
        FilterSizeHelper.sec_resources = activity.getResources();
    }

    /** The picture drawn in this style, as a new bitmap. */
    public abstract Bitmap getSketchFromBH(Bitmap bitmap) throws Throwable;
}
