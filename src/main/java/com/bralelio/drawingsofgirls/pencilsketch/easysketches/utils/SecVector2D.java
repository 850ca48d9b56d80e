package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.graphics.PointF;

public class SecVector2D extends PointF {
    public SecVector2D(float x, float y) {
        super(x, y);
    }

    public SecVector2D() {
    }

    /**
     * A zero vector yields NaN components.
     */
    public void normalize() {
        float mag = (float) Math.sqrt((double) ((this.x * this.x) + (this.y * this.y)));
        this.x /= mag;
        this.y /= mag;
    }

    /**
     * Mutates both arguments; returns degrees, not wrapped: (1,0) to (0,1) gives 90.
     */
    public static float getAngle(SecVector2D v1, SecVector2D v2) {
        v1.normalize();
        v2.normalize();
        return (float) (57.29577951308232d * (Math.atan2((double) v2.y, (double) v2.x) - Math.atan2((double) v1.y, (double) v1.x)));
    }
}
