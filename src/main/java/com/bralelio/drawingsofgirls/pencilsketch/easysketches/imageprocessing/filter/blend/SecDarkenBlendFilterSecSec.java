/*
 * Two-input darken filter whose shader is secBlendShader with no helper functions.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Darken: the smaller of the two inputs, per channel.
 */
public class SecDarkenBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecDarkenBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        // Alpha is kept from base; base (0.8,0.2,0.5) with over (0.4,0.6,0.5) gives (0.4,0.2,0.5).
        return secBlendShader("",
                "min(base.rgb, over.rgb)");
    }
}
