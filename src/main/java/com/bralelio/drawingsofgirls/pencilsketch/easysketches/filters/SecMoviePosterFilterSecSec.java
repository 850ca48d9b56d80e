/*
 * Runs the image in series through an adjustment stage, a wide blur, a tone curve and a saturation
 * filter. setParameter maps four slider names onto these stages, scaling the blur and saturation
 * values. getParameter applies the inverse scaling so a slider can be set back to the value it
 * wrote.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;
import android.graphics.Point;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecToneCurveFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecWideBluFilterSec;

public class SecMoviePosterFilterSecSec extends SecGroupFilterSec {
    SecMySecBasicFilter sec_adjustments;
    SecWideBluFilterSec sec_blur;
    SecSaturationFilterSec sec_color;
    float sec_blursize;
    /**
     * The default 0.8 reads back as 8 under MY_SATURATION.
     */
    float sec_saturation = 0.8f;
    public SecMoviePosterFilterSecSec(Context context) {
        // The default 0.003 reads back as 3 under MY_LEVELS.
        sec_blursize = 0.003f;
        sec_blur = new SecWideBluFilterSec(sec_blursize);
        // The same three points are passed for all four curve arguments.
        Point[] points = {new Point(122, 0), new Point(123, 255), new Point(255, 255)};
        SecToneCurveFilterSecSec secToneCurveFilter = new SecToneCurveFilterSecSec(points, points, points, points);
        sec_adjustments = new SecMySecBasicFilter();
        sec_color = new SecSaturationFilterSec(sec_saturation);
        sec_adjustments.addTarget(sec_blur);
        sec_blur.addTarget(secToneCurveFilter);
        secToneCurveFilter.addTarget(sec_color);
        sec_color.addTarget(this);
        registerInitialFilter(sec_adjustments);
        registerFilter(sec_blur);
        registerFilter(secToneCurveFilter);
        registerTerminalFilter(sec_color);
    }

    @Override
    public void setParameter(String type, float parameter) {
        if (type.equals(SecMyMainEffect.MY_LEVELS)) {
            // A slider value of 5 gives a blur of 0.005.
            sec_blursize = parameter/1000.0f;
            sec_blur.setBlur(sec_blursize);
        } else if (type.equals(SecMyMainEffect.MY_CONTRAST)) {
            // MY_CONTRAST is routed to the adjustment stage's MY_SATURATION setting, not to its
            // contrast.
            sec_adjustments.setParameter(SecMyMainEffect.MY_SATURATION, parameter);
        } else if (type.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            sec_adjustments.setParameter(SecMyMainEffect.MY_BRIGHTNESS, parameter);
        } else if (type.equals(SecMyMainEffect.MY_SATURATION)) {
            // A slider value of 6 gives a saturation of 0.6.
            sec_saturation = parameter/10.f;
            sec_color.setFl_saturation(sec_saturation);
        }
    }

    @Override
    public float getParameter(String type) {
        if (type.equals(SecMyMainEffect.MY_LEVELS)) {
            // Inverts the division in setParameter: a blur of 0.005 reads back as about 5.
            return sec_blursize*1000.0f;
        } else if (type.equals(SecMyMainEffect.MY_CONTRAST)) {
            // Reads back the adjustment stage's saturation, matching where setParameter sent
            // MY_CONTRAST.
            return sec_adjustments.getParameter(SecMyMainEffect.MY_SATURATION);
        } else if (type.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return sec_adjustments.getParameter(SecMyMainEffect.MY_BRIGHTNESS);
        } else if (type.equals(SecMyMainEffect.MY_SATURATION)) {
            return sec_saturation*10.f;
        }
        // Unrecognised names read as 0, and setParameter ignores them.
        return 0.0f;
    }
}
