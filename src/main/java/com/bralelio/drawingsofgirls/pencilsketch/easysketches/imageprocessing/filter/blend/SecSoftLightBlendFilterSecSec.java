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
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  vec3 a = base.rgb;\n"
                + "  vec3 b = over.rgb;\n"
                + "  gl_FragColor = vec4(2.0 * a * b + a * a * (1.0 - 2.0 * b), base.a);\n"
                + "}\n";
    }
}
