package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Soft light (pegtop form): input 1 lightens or darkens input 0 gently,
 * 2ab + a^2(1 - 2b) per channel.
 */
public class SecSoftLightBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecSoftLightBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        return secBlendShader("",
                "2.0 * base.rgb * over.rgb + base.rgb * base.rgb * (1.0 - 2.0 * over.rgb)");
    }
}
