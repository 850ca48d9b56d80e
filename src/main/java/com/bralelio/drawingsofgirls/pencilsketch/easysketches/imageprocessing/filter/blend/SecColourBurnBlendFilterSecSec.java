/*
 * Two-input colour burn filter, base in slot 0 and the burn layer in slot 1, with its shader built
 * by secBlendShader.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Colour burn: 1 - (1 - input 0) / input 1, per channel, clamped to 0-1.
 */
public class SecColourBurnBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecColourBurnBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        // The max avoids division by zero; a black over channel then gives 0 unless base is 1.
        return secBlendShader("",
                "clamp(1.0 - (1.0 - base.rgb) / max(over.rgb, vec3(0.0001)), 0.0, 1.0)");
    }
}
