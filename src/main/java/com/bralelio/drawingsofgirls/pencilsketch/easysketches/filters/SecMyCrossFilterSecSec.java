/*
 * Feeds the input into two parallel branches. One passes through the adjustment stage and a mono
 * unsharp mask. The other is a stylized sketch of the raw image. A colour-burn blend merges the
 * branches, and the result passes through a texture filter before leaving the group. Every
 * parameter get or set is forwarded to the adjustment stage.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBurnBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecMyCrossFilterSecSec extends SecGroupFilterSec {
    /**
     * Created at the field so it exists when the constructor links it, and so the parameter
     * methods can use it.
     */
    SecMySecBasicFilter sec_adjustments = new SecMySecBasicFilter();

    @Override
    public float getParameter(String name) {
        // Forwards any name, so which names are supported is decided by SecMySecBasicFilter.
        return sec_adjustments.getParameter(name);
    }

    @Override
    public void setParameter(String name, float parameter) {
        sec_adjustments.setParameter(name, parameter);
    }

    /**
     * resid and tileCount are passed unchanged to SecTexture4CoolFilterSecSecSec.
     */
    public SecMyCrossFilterSecSec(Context context, int resid, int tileCount) {
        SecStylizedSketchFilterSecSecSecSec stylizedSketchFilter = new SecStylizedSketchFilterSecSecSecSec();
        // The unsharp-mask settings are fixed, and no parameter name reaches them.
        SecMonoUnsharpMaskFilterSec secMonoUnsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
        SecColourBurnBlendFilterSecSec blend = new SecColourBurnBlendFilterSecSec();
        SecTexture4CoolFilterSecSecSec secTexture4Filter = new SecTexture4CoolFilterSecSecSec(context, resid, tileCount);
        sec_adjustments.addTarget(secMonoUnsharpMaskFilter);
        secMonoUnsharpMaskFilter.addTarget(blend);
        stylizedSketchFilter.addTarget(blend);
        blend.addTarget(secTexture4Filter);
        // The sharpened image is slot 0 and the sketch slot 1 of the colour-burn blend.
        blend.registerFilterLocation(secMonoUnsharpMaskFilter, 0);
        blend.registerFilterLocation(stylizedSketchFilter, 1);
        // The texture is applied after the blend, so it is the terminal filter, not one of the
        // blend's inputs.
        secTexture4Filter.addTarget(this);
        registerInitialFilter(sec_adjustments);
        registerInitialFilter(stylizedSketchFilter);
        registerFilter(secMonoUnsharpMaskFilter);
        registerFilter(blend);
        registerTerminalFilter(secTexture4Filter);
    }
}
