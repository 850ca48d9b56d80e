/*
 * Smooths the image while keeping edges. For each pixel the shader scans four square quadrants,
 * all of which include the pixel itself, and computes each quadrant's mean and summed per-channel
 * variance. It outputs the mean of the quadrant with the lowest variance, together with the centre
 * pixel's alpha. Step count and spacing are baked into the shader text as constants, so changing
 * them means building a new filter.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Kuwahara: each pixel takes the mean colour of whichever of its four (radius + 1)-square
 * quadrants has the least colour variance, which flattens areas and keeps edges (oil paint look).
 */
public class SecKuwaharaFilterSec extends SecBasicFilter {
    /**
     * Written into the shader as a const int, so the loop bounds there are constant expressions.
     */
    private final int sec_steps;
    private final int sec_stride;

    public SecKuwaharaFilterSec(int radius) {
        // A radius r samples r + 1 points per axis, one pixel apart; r = 4 gives 25 taps per
        // quadrant.
        this(radius, 1);
    }

    /**
     * Each quadrant is sampled at steps + 1 points per axis, stride pixels apart.
     */
    protected SecKuwaharaFilterSec(int steps, int stride) {
        sec_steps = steps;
        sec_stride = stride;
    }

    @Override
    public String getSecFragmentShader() {
        // The variance of values in 0-1 is at most 0.25 per channel, so the start value of 100
        // lets the first quadrant set best. A later quadrant replaces it only with strictly lower
        // variance, so ties keep the earlier one in the order (-1,-1), (1,-1), (1,1), (-1,1). abs
        // turns small negative results of the mean of c² minus m² into positive values.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const int N = " + sec_steps + ";\n"
                + "const float S = " + sec_stride + ".0;\n"
                + "const float COUNT = float((N + 1) * (N + 1));\n"
                + "vec3 best;\n"
                + "float bestSigma = 100.0;\n"
                + "void quadrant(vec2 dir){\n"
                + "  vec3 m = vec3(0.0);\n"
                + "  vec3 s = vec3(0.0);\n"
                + "  for (int j = 0; j <= N; j++) {\n"
                + "    for (int i = 0; i <= N; i++) {\n"
                + "      vec2 o = dir * vec2(float(i), float(j)) * S * vec2(u_TexelWidth, u_TexelHeight);\n"
                + "      vec3 c = texture2D(u_Texture0, v_TexCoord + o).rgb;\n"
                + "      m += c;\n"
                + "      s += c * c;\n"
                + "    }\n"
                + "  }\n"
                + "  m /= COUNT;\n"
                + "  vec3 v = abs(s / COUNT - m * m);\n"
                + "  float sigma = v.r + v.g + v.b;\n"
                + "  if (sigma < bestSigma) {\n"
                + "    bestSigma = sigma;\n"
                + "    best = m;\n"
                + "  }\n"
                + "}\n"
                + "void main(){\n"
                + "  quadrant(vec2(-1.0, -1.0));\n"
                + "  quadrant(vec2(1.0, -1.0));\n"
                + "  quadrant(vec2(1.0, 1.0));\n"
                + "  quadrant(vec2(-1.0, 1.0));\n"
                + "  gl_FragColor = vec4(best, texture2D(u_Texture0, v_TexCoord).a);\n"
                + "}\n";
    }
}
