package com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches;

import android.graphics.Bitmap;

/** The SecondSketchFilter sketch driven by a value 3-15 (the keys of LineHelper), level value / 3. */
public class FirstSketchFilter extends SecondSketchFilter {
    public void setSketchValue(int value) {
        getSimpleSketchValue(value / 3);
    }

    public Bitmap getFirstSketch(Bitmap src) {
        return getSimpleSketch(src);
    }
}
