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
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  gl_FragColor = vec4(clamp(base.rgb + over.rgb - 1.0, 0.0, 1.0), base.a);\n"
                + "}\n";
    }
}
