/*
 * Holds a point together with a strength and a radius for one face feature mark. The constructor
 * works out strength and radius from a size value. Example: size 0.6 gives strength 0.6/3 + 0.1 =
 * 0.3 and radius 0.3 × 1.2 = 0.36. The setters change each value on its own, so setting strength
 * later does not update radius.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.graphics.PointF;

public class SecFaceFeatureMarks {
    PointF sec_center;
    float sec_radius;
    float sec_strength;

    public PointF getSec_center() {
        return sec_center;
    }

    /**
     * Returns a new point 0.01 to the right and 0.01 below the centre. The stored centre is not
     * changed.
     */
    public PointF getAroundThere() {
        return new PointF(sec_center.x+0.01f,sec_center.y+0.01f);
    }
    public SecFaceFeatureMarks(float x, float y, float size){
        sec_center = new PointF(x,y);

        // Even a size of 0 gives strength 0.1 and radius 0.12, so both are never zero for sizes of
        // 0 or more.
        sec_strength = (size/3 + 0.1f);
        sec_radius = sec_strength*1.2f;
        System.out.println();
    }

    public void setSec_strength(float sec_strength) {
        this.sec_strength = sec_strength;
    }

    public float getSec_radius() {
        return sec_radius;
    }

    public void setSec_center(PointF sec_center) {
        this.sec_center = sec_center;
    }

    public void setSec_radius(float sec_radius) {
        this.sec_radius = sec_radius;
    }

    public float getSec_strength() {
        return sec_strength;
    }
}
