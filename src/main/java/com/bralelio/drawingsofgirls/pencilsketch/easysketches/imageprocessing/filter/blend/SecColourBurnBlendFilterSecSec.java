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
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  vec3 c = 1.0 - (1.0 - base.rgb) / max(over.rgb, vec3(0.0001));\n"
                + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), base.a);\n"
                + "}\n";
    }
}
