package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.graphics.PointF;

public class SecVector2D extends PointF {
    public SecVector2D(float x, float y) {
        super(x, y);
    }

    public SecVector2D() {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Adds the other vector to this one in place.
     */
    public void add(SecVector2D other) {
        x += other.x;
        y += other.y;
    }

    public float getLength() {
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Radians that turn v1 onto v2, in -PI..PI; positive is clockwise on screen (y points down).
     * Neither argument changes. (1,0) to (0,1) gives PI/2.
     */
    public static float getSignedAngleBetween(SecVector2D v1, SecVector2D v2) {
        double cross = (double) v1.x * v2.y - (double) v1.y * v2.x;
        double dot = (double) v1.x * v2.x + (double) v1.y * v2.y;
        return (float) Math.atan2(cross, dot);
    }

    /**
     * A zero vector yields NaN components.
     */
    public void normalize() {
        float mag = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= mag;
        this.y /= mag;
    }

    /**
     * Mutates both arguments; returns degrees, not wrapped: (1,0) to (0,1) gives 90.
     */
    public static float getAngle(SecVector2D v1, SecVector2D v2) {
        v1.normalize();
        v2.normalize();
        return (float) (57.29577951308232d * (Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)));
    }
}
