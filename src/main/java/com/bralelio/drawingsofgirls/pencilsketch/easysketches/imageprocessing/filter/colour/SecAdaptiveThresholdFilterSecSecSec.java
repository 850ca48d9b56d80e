package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Adaptive threshold: white where the luminance is at least the mean luminance of the 9 x 9
 * pixel neighbourhood minus 0.05, black elsewhere (dark lines and shading edges).
 */
public class SecAdaptiveThresholdFilterSecSecSec extends SecBasicFilter {

    @Override
    public String getSecFragmentShader() {
        // 25 samples, every second texel from -4 to +4 on each axis, span the 9 x 9 area; mean 0.6
        // makes a pixel of 0.56 white and one of 0.54 black, and the source alpha is kept.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  float sum = 0.0;\n"
                + "  for (int j = -2; j <= 2; j++) {\n"
                + "    for (int i = -2; i <= 2; i++) {\n"
                + "      vec2 o = vec2(float(i) * 2.0 * u_TexelWidth, float(j) * 2.0 * u_TexelHeight);\n"
                + "      sum += dot(texture2D(u_Texture0, v_TexCoord + o).rgb, W);\n"
                + "    }\n"
                + "  }\n"
                + "  float t = step(sum / 25.0 - 0.05, dot(c.rgb, W));\n"
                + "  gl_FragColor = vec4(vec3(t), c.a);\n"
                + "}\n";
    }
}
