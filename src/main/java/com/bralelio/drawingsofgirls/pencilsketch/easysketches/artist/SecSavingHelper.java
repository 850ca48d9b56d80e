package com.bralelio.drawingsofgirls.pencilsketch.easysketches.artist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SecSavingHelper {
    private SecSavingHelper() {
    }

    /**
     * The named image from the app's assets, scaled so its shorter side is size. Null when name is
     * null or there is no such asset.
     */
    public static Bitmap getBitmapScale(Context context, String name, int size) {
        if (name == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        int shorter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * size / shorter,
                bitmap.getHeight() * size / shorter, true);
    }
}
