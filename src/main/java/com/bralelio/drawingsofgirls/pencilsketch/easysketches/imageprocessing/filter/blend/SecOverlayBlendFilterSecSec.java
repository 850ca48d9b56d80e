package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Overlay: multiply where input 0 is below 0.5, screen above, with input 1 as the blend layer.
 */
public class SecOverlayBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecOverlayBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        return secBlendShader("",
                "mix(2.0 * base.rgb * over.rgb, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - over.rgb),"
                + " step(0.5, base.rgb))");
    }
}
