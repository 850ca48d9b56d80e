package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

/**
 * Sparse pencil texture: the sheet quarter picked by luminance, faded towards white paper as the
 * pixel gets lighter (from 0.55 to 0.95), so only the darker areas carry strokes.
 */
public class SecTexture4CoolFilterSecSecSec extends SecPTexture4FilterSecSecSec {

    public SecTexture4CoolFilterSecSecSec(Context paramSecContext, int paramResId, int texture_size) {
        super(paramSecContext, paramResId, texture_size);
    }

    @Override
    public String getSecFragmentShader() {
        return secShader("pattern = mix(pattern, vec3(1.0), smoothstep(0.55, 0.95, sec_gray));\n");
    }
}
