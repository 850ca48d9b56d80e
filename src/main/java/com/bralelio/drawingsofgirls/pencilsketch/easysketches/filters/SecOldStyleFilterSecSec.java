/*
 * Builds a sepia pattern sketch. Frames pass from the basic adjustments through a mono unsharp
 * mask, then through the pattern blend and a sepia stage, and then leave the group. Only
 * brightness and contrast reach the adjustment stage, so saturation stays at its default.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSepiaFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecOldStyleFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_basic;
    SecSepiaFilterSecSec sec_sepia;

    /**
     * context, resid and sec_scaling go unchanged to the blend filter.
     */
    public SecOldStyleFilterSecSec(Context context, int resid, int sec_scaling) {
        sec_basic = new SecMySecBasicFilter();
        SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 1.0f);
        SecNoDarkEffSec blend = new SecNoDarkEffSec(context, resid, sec_scaling);
        sec_sepia = new SecSepiaFilterSecSec();

        sec_basic.addTarget(sec_unsharpMaskFilter);
        sec_unsharpMaskFilter.addTarget(blend);
        blend.addTarget(sec_sepia);
        sec_sepia.addTarget(this);

        registerInitialFilter(sec_basic);
        registerFilter(sec_unsharpMaskFilter);
        registerFilter(blend);
        registerTerminalFilter(sec_sepia);
    }

    @Override
    public void setParameter(String name, float value) {
        // Saturation and any other name are ignored here.
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            sec_basic.setParameter(name, value);
        } else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            sec_basic.setParameter(name, value);
        }
    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return sec_basic.getParameter(name);
        } else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            return sec_basic.getParameter(name);
        }
        // Names other than brightness and contrast read back as 0, saturation included.
        return 0;
    }
}
