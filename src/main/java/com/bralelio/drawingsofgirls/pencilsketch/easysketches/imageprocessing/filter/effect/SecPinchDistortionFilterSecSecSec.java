package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import android.graphics.PointF;

/**
 * Pinch: the opposite of the bulge, inside the circle the picture is drawn in towards the centre.
 */
public class SecPinchDistortionFilterSecSecSec extends SecSecBulgeDistortionFilterSec {

    public SecPinchDistortionFilterSecSecSec(PointF center, float scale, float radius, float aspect) {
        super(center, scale, radius, aspect);
    }

    @Override
    protected String getSecPercent() {
        return "(1.0 + (1.0 - p) * SCALE)";
    }
}
