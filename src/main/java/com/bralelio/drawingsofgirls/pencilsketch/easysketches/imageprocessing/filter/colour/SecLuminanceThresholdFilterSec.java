/*
 * Turns the image into pure black and white by comparing each texel's weighted luminance with a
 * fixed threshold, keeping alpha. The threshold is baked into the shader text as a literal.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * White where the luminance is at least the threshold (0-1), black elsewhere.
 */
public class SecLuminanceThresholdFilterSec extends SecBasicFilter {
    private final float sec_threshold;

    public SecLuminanceThresholdFilterSec(float threshold) {
        sec_threshold = threshold;
    }

    @Override
    public String getSecFragmentShader() {
        // step returns 1 when l is at least the threshold. With a threshold of 0.5, pure green (l
        // = 0.7154) turns white and pure red (0.2125) turns black.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(vec3(step(" + sec_threshold + ", l)), c.a);\n"
                + "}\n";
    }
}
