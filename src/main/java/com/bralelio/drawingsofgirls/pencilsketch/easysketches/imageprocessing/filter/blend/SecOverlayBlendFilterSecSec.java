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
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  vec3 lo = 2.0 * base.rgb * over.rgb;\n"
                + "  vec3 hi = 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - over.rgb);\n"
                + "  gl_FragColor = vec4(mix(lo, hi, step(0.5, base.rgb)), base.a);\n"
                + "}\n";
    }
}
