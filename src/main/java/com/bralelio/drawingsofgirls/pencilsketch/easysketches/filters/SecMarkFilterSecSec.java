/*
 * Builds a marker-line look from two branches that share the input. One branch unsharp-masks the
 * image and then applies a texture from the drawingtool1 drawable. The other runs an adaptive
 * threshold. A darken blend merges them as the group's output. MY_CONTRAST drives the unsharp
 * mask's intensity, and the value is cached in sharpness so it can be read back.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecDarkenBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecAdaptiveThresholdFilterSecSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecUnsharpMaskFilterSec;

public class SecMarkFilterSecSec extends SecGroupFilterSec {
    SecUnsharpMaskFilterSec sharp;
    float sharpness;

    public SecMarkFilterSecSec(Context context) {
        // The starting value 8 goes to the unsharp mask, so getParameter(MY_CONTRAST) returns 8
        // before any change.
        sharpness = 8f;
        sharp = new SecUnsharpMaskFilterSec(1, sharpness);
        SecAdaptiveThresholdFilterSecSecSec secAdaptiveThresholdFilter = new SecAdaptiveThresholdFilterSecSecSec();
        SecTexture4SecBasicFilterSecSec secTexture4Filter = new SecTexture4SecBasicFilterSecSec(context, R.drawable.drawingtool1);
        SecDarkenBlendFilterSecSec blend = new SecDarkenBlendFilterSecSec();
        sharp.addTarget(secTexture4Filter);
        secAdaptiveThresholdFilter.addTarget(blend);
        secTexture4Filter.addTarget(blend);
        // Slot 0 holds the textured image and slot 1 the thresholded one.
        blend.registerFilterLocation(secTexture4Filter, 0);
        blend.registerFilterLocation(secAdaptiveThresholdFilter, 1);
        blend.addTarget(this);
        registerInitialFilter(sharp);
        registerInitialFilter(secAdaptiveThresholdFilter);
        // The texture filter is registered as an inner filter, not an initial one, because it is
        // fed only by the sharpened output.
        registerFilter(secTexture4Filter);
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String type, float parameter) {
        // Other names are ignored here, and getParameter returns 0 for them. A null type throws
        // NullPointerException at equals.
        if (type.equals(SecMyMainEffect.MY_CONTRAST)) {
            sharpness = parameter;
            sharp.setIntensity(parameter);
        }
    }

    @Override
    public float getParameter(String type) {
        if (type.equals(SecMyMainEffect.MY_CONTRAST)) {
            return sharpness;
        }
        return 0.0f;
    }
}
