/*
 * Gives a relief look by adding intensity-weighted differences between the lower-right and
 * upper-left neighbours to each texel, keeping alpha. The intensity is baked into the shader as a
 * constant. The shader steps one pixel using u_TexelWidth and u_TexelHeight.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Emboss: 3 x 3 convolution [-2i -i 0; -i 1 i; 0 i 2i] with i the intensity.
 */
public class SecEmbossFilterSecSec extends SecBasicFilter {
    private final float sec_intensity;

    public SecEmbossFilterSecSec(float intensity) {
        sec_intensity = intensity;
    }

    @Override
    public String getSecFragmentShader() {
        // The six outer weights cancel (-2i - i - i + i + i + 2i = 0), so flat areas come out
        // unchanged. With i = 1, a 0.5 pixel whose three lower-right neighbours are 1 and whose
        // upper-left ones are 0 gives 0.5 + 4 = 4.5.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float I = " + sec_intensity + ";\n"
                + "vec3 at(float x, float y){\n"
                + "  return texture2D(u_Texture0, v_TexCoord + vec2(x * u_TexelWidth, y * u_TexelHeight)).rgb;\n"
                + "}\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 e = c.rgb - I * (2.0 * at(-1.0, -1.0) + at(0.0, -1.0) + at(-1.0, 0.0))\n"
                + "      + I * (at(1.0, 0.0) + at(0.0, 1.0) + 2.0 * at(1.0, 1.0));\n"
                + "  gl_FragColor = vec4(e, c.a);\n"
                + "}\n";
    }
}
