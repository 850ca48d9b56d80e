/*
 * Two-input linear burn filter with its shader built by secBlendShader.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Linear burn: input 0 + input 1 - 1, per channel, clamped to 0-1.
 */
public class SecLinearBurnBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecLinearBurnBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        // Sums below 1 end as black: base 0.3 with over 0.5 gives -0.2, written 0.0; white over
        // leaves base unchanged.
        return secBlendShader("",
                "clamp(base.rgb + over.rgb - 1.0, 0.0, 1.0)");
    }
}
