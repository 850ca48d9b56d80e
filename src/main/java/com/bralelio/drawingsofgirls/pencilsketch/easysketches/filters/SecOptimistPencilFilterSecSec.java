/*
 * Builds a pencil sketch around one of three pattern filters, chosen by effecttype. With
 * sec_powerPencil set, frames flow in one line: adjustments, then an unsharp mask, then the
 * pattern filter. Otherwise a saturation filter also takes the group input as a second entry
 * stage, and a colour blend merges the pattern output with the saturated colour. Saturation is
 * kept in this class, and every other parameter goes to the adjustment filter.
 */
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
    /**
     * Saturation 1.0 is given to the saturation filter when it is built, and reads back as 10.
     */
    float sec_saturation = 1.0f;
    float sec_con = 1.0f;

    public SecOptimistPencilFilterSecSec(Context context, int resid, int tileCount, int effecttype, boolean sec_powerPencil) {
        SecBasicFilter patternFilter;
        // SEC_SPARSE and MY_NOBLACK pick their own pattern filters. Any other value falls through
        // to SecPTexture4FilterSecSecSec.
        if (effecttype == SecMyMainEffect.SEC_SPARSE) {
            patternFilter = new SecTexture4CoolFilterSecSecSec(context, resid, tileCount);
        } else {
            if (effecttype == SecMyMainEffect.MY_NOBLACK) {
                patternFilter = new SecTexture4FilterNullBSecSecSec(context, resid, tileCount);
            } else {
                patternFilter = new SecPTexture4FilterSecSecSec(context, resid, tileCount);
            }
        }

        // Black-and-white path: sec_color stays null, so the saturation value is stored but never
        // applied.
        if (sec_powerPencil) {
            sec_adjustments = new SecMySecBasicFilter();
            SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
            sec_adjustments.addTarget(sec_unsharpMaskFilter);
            sec_unsharpMaskFilter.addTarget(patternFilter);
            patternFilter.addTarget(this);
            registerInitialFilter(sec_adjustments);
            registerFilter(sec_unsharpMaskFilter);
            registerTerminalFilter(patternFilter);
        } else {
            sec_adjustments = new SecMySecBasicFilter();
            SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
            SecColourBlendFilterSecSec sec_blend = new SecColourBlendFilterSecSec();
            // A second initial filter, so it receives the same input frame as sec_adjustments, but
            // not through the sharpening chain.
            sec_color = new SecSaturationFilterSec(sec_saturation);

            patternFilter.addTarget(sec_blend);

            sec_color.addTarget(sec_blend);

            // Fixes the blend's inputs: the pattern result is input 0 and the saturated colour is
            // input 1.
            sec_blend.registerFilterLocation(patternFilter, 0);
            sec_blend.registerFilterLocation(sec_color, 1);

            sec_adjustments.addTarget(sec_unsharpMaskFilter);

            sec_unsharpMaskFilter.addTarget(patternFilter);

            sec_blend.addTarget(this);

            registerInitialFilter(sec_adjustments);
            registerInitialFilter(sec_color);

            registerFilter(sec_unsharpMaskFilter);
            registerFilter(patternFilter);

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
            // Returns the stored value times 10 on both paths, so it reads back what was set even
            // when no saturation filter exists.
            return 10f * sec_saturation;
        } else {
            // Saturation never reaches sec_adjustments here, so its own saturation stays at 1.0.
            return sec_adjustments.getParameter(name);
        }
    }
}
