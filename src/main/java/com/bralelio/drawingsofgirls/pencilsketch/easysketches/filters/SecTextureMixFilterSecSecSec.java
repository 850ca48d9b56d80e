package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

/**
 * Colour on texture: the image multiplied by the sheet quarter its luminance picks, so the colours
 * stay and the strokes or canvas of the sheet show through.
 */
public class SecTextureMixFilterSecSecSec extends SecPTexture4FilterSecSecSec {

    public SecTextureMixFilterSecSecSec(Context paramSecContext, int paramResId, int texture_size) {
        super(paramSecContext, paramResId, texture_size);
    }

    @Override
    public String getSecFragmentShader() {
        return secShader("pattern = sample4 * pattern;\n");
    }
}
