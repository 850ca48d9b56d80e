/*
 * Applies a fixed 3 x 3 colour matrix to each texel for a sepia look, keeping alpha. There are no
 * uniforms beyond the input texture.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Sepia tone through the usual sepia colour matrix.
 */
public class SecSepiaFilterSecSec extends SecBasicFilter {

    @Override
    public String getSecFragmentShader() {
        // The rows of weights sum to 1.351, 1.203 and 0.937, so white would become (1.351, 1.203,
        // 0.937). min caps that to (1, 1, 0.937).
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)),\n"
                + "                dot(c.rgb, vec3(0.349, 0.686, 0.168)),\n"
                + "                dot(c.rgb, vec3(0.272, 0.534, 0.131)));\n"
                + "  gl_FragColor = vec4(min(s, 1.0), c.a);\n"
                + "}\n";
    }
}
