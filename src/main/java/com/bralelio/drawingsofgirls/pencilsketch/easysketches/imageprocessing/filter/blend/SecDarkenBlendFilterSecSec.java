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
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  gl_FragColor = vec4(min(base.rgb, over.rgb), base.a);\n"
                + "}\n";
    }
}
