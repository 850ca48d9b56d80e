/*
 * Builds a painted look. Frames go from the basic adjustments through an unsharp mask and a fast
 * Kuwahara smoothing of radius 2, then into a texture mix that lays the given texture over the
 * result. Every parameter is forwarded to the adjustment stage.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecFastKuwaharaFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecUnsharpMaskFilterSec;

public class SecPaintFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_adjustments;

    /**
     * texture and tileCount are passed unchanged to the mix filter.
     */
    public SecPaintFilterSecSec(Context context, int texture, int tileCount) {
        sec_adjustments = new SecMySecBasicFilter();
        SecUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecUnsharpMaskFilterSec(1, 6.0f);
        SecTextureMixFilterSecSecSec blend = new SecTextureMixFilterSecSecSec(context, texture, tileCount);
        SecFastKuwaharaFilterSec sec_kuwaharaFilter = new SecFastKuwaharaFilterSec(2);

        // The addTarget links set the frame order. The register calls that follow name the entry
        // stage and the exit stage, and list the middle stages in a different order from the
        // links.
        sec_adjustments.addTarget(sec_unsharpMaskFilter);
        sec_unsharpMaskFilter.addTarget(sec_kuwaharaFilter);
        sec_kuwaharaFilter.addTarget(blend);
        blend.addTarget(this);

        registerInitialFilter(sec_adjustments);
        registerFilter(sec_kuwaharaFilter);
        registerFilter(sec_unsharpMaskFilter);
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String name, float value) {
        // Accepts saturation, brightness and contrast with the scaling of SecMySecBasicFilter.
        sec_adjustments.setParameter(name, value);
    }

    @Override
    public float getParameter(String name) {
        return sec_adjustments.getParameter(name);
    }
}
