/*
 * Makes a grey-tinted, sharpened version of the input. Frames pass from the adjustment filter
 * through a mono unsharp mask into a monochrome tint, and then to this group's own targets. The
 * adjustment filter keeps every parameter, so setParameter and getParameter pass straight through
 * to it. setTint only recolours the last stage.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.GetSecMonochromeFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecMySketchFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter adjustments;
    GetSecMonochromeFilterSec tint;

    public SecMySketchFilterSecSec() {
        adjustments = new SecMySecBasicFilter();
        tint = new GetSecMonochromeFilterSec(new float[]{0.5f, 0.5f, 0.5f}, 0.4f);
        SecMonoUnsharpMaskFilterSec sec_unsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 1.0f);

        // The addTarget links fix the frame order, and the register calls name the group's entry
        // stage and exit stage.
        adjustments.addTarget(sec_unsharpMaskFilter);
        sec_unsharpMaskFilter.addTarget(tint);
        tint.addTarget(this);

        registerInitialFilter(adjustments);
        registerFilter(sec_unsharpMaskFilter);
        registerTerminalFilter(tint);
    }

    @Override
    public void setParameter(String name, float value) {
        // Every name is forwarded, so saturation, brightness and contrast all work here with the
        // scaling of SecMySecBasicFilter.
        adjustments.setParameter(name, value);
    }

    public void setTint(float r, float g, float b) {
        // Takes 0–255 components and scales them to 0–1, so 255 becomes 1.0 and 128 becomes about
        // 0.502.
        tint.setColorls(r / 255f, g / 255f, b / 255f);
    }

    @Override
    public float getParameter(String name) {
        return adjustments.getParameter(name);
    }
}
