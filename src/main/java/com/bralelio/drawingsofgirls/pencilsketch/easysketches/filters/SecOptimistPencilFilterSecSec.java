package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecOptimistPencilFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_adjustments;
    SecSaturationFilterSec sec_color;
    float sec_saturation = 1.0f;
    float sec_con = 1.0f;

    /**
     * effecttype picks the pattern filter: SEC_SPARSE, MY_NOBLACK, or the default for any other
     * value.
     */
    public SecOptimistPencilFilterSecSec(Context context, int drawable1, int value, int effecttype, boolean sec_powerPencil) {
        SecBasicFilter myfilter;
        if (effecttype == SecMyMainEffect.SEC_SPARSE) {
            myfilter = new SecTexture4CoolFilterSecSecSec(context, drawable1, value);
        } else {
            if (effecttype == SecMyMainEffect.MY_NOBLACK) {
                myfilter = new SecTexture4FilterNullBSecSecSec(context, drawable1, value);
            } else {
                myfilter = new SecPTexture4FilterSecSecSec(context, drawable1, value);
            }
        }

        // Builds a straight chain from adjustments through the unsharp mask and the pattern filter
        // to the output, and sec_color stays null.
        if (sec_powerPencil) {
            sec_adjustments = new SecMySecBasicFilter();
            SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
            sec_adjustments.addTarget(sec_unsharpMaskFilter);
            sec_unsharpMaskFilter.addTarget(myfilter);
            myfilter.addTarget(this);
            registerInitialFilter(sec_adjustments);
            registerFilter(sec_unsharpMaskFilter);
            registerTerminalFilter(myfilter);
        } else {
            sec_adjustments = new SecMySecBasicFilter();
            SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
            SecColourBlendFilterSecSec sec_blend = new SecColourBlendFilterSecSec();
            sec_color = new SecSaturationFilterSec(sec_saturation);

            myfilter.addTarget(sec_blend);

            sec_color.addTarget(sec_blend);

            // The slots are fixed here, so the pattern is always input 0 and the colour input 1.
            sec_blend.registerFilterLocation(myfilter, 0);
            sec_blend.registerFilterLocation(sec_color, 1);

            sec_adjustments.addTarget(sec_unsharpMaskFilter);

            sec_unsharpMaskFilter.addTarget(myfilter);

            sec_blend.addTarget(this);

            registerInitialFilter(sec_adjustments);
            registerInitialFilter(sec_color);

            registerFilter(sec_unsharpMaskFilter);
            registerFilter(myfilter);

            registerTerminalFilter(sec_blend);
        }
    }

    @Override
    public void setParameter(String name, float value) {
        // sec_color exists only when built with sec_powerPencil false. The value is divided by
        // 10, so 10 gives 1.0.
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            sec_saturation = value / 10f;
            if (sec_color != null) {
                sec_color.setFl_saturation(sec_saturation);
            }
        } else {
            sec_adjustments.setParameter(name, value);
        }
    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            // Returns the cached value, which stays at 10 until saturation is set.
            return 10f * sec_saturation;
        } else {
            return sec_adjustments.getParameter(name);
        }
    }
}
