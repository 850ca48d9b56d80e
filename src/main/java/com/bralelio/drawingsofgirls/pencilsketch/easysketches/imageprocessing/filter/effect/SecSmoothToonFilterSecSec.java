/*
 * Produces a cartoon look in one pass. Nine taps around each pixel give both a weighted blur and a
 * Sobel gradient of the taps' luminance. The blur is rounded to a fixed set of levels, and pixels
 * whose gradient reaches the threshold turn black, with alpha set to 1. Threshold and tap spacing
 * are baked into the shader text. Only the level count is a uniform, sent on every pass so
 * setLevels applies at the next draw.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Smooth toon: the colour of a small Gaussian blur (samples blurSize pixels apart, plus one),
 * quantised to the given number of levels per channel, drawn black where the Sobel magnitude of
 * the blurred luminance exceeds the threshold.
 */
public class SecSmoothToonFilterSecSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_LEVELS = "u_Levels";
    private final float sec_threshold;
    private final float sec_blurSize;
    private float sec_levels;
    private int sec_levelsHandle;

    public SecSmoothToonFilterSecSec(float threshold, float blurSize, float levels) {
        sec_threshold = threshold;
        sec_blurSize = blurSize;
        sec_levels = levels;
    }

    public void setLevels(float levels) {
        sec_levels = levels;
    }

    @Override
    public String getSecFragmentShader() {
        // Taps are 1 + blurSize pixels apart. Per-axis weights 2 - |k| give 4 at the centre, 2 on
        // the edges and 1 at the corners, 16 in all, hence the division by 16. The same weights
        // form the Sobel sums h and v. Rounding with floor(x * L + 0.5) / L and L = 4 turns 0.6
        // into 0.5.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "uniform float u_Levels;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float STEP = 1.0 + " + sec_blurSize + ";\n"
                + "void main(){\n"
                + "  vec3 sum = vec3(0.0);\n"
                + "  float h = 0.0;\n"
                + "  float v = 0.0;\n"
                + "  for (int j = -1; j <= 1; j++) {\n"
                + "    for (int i = -1; i <= 1; i++) {\n"
                + "      vec2 k = vec2(float(i), float(j));\n"
                + "      vec2 o = k * STEP * vec2(u_TexelWidth, u_TexelHeight);\n"
                + "      vec3 c = texture2D(u_Texture0, v_TexCoord + o).rgb;\n"
                + "      vec2 w = 2.0 - abs(k);\n"
                + "      sum += c * w.x * w.y;\n"
                + "      float l = dot(c, vec3(0.2125, 0.7154, 0.0721));\n"
                + "      h += l * k.y * w.x;\n"
                + "      v += l * k.x * w.y;\n"
                + "    }\n"
                + "  }\n"
                + "  vec3 q = floor(sum / 16.0 * u_Levels + 0.5) / u_Levels;\n"
                + "  float edge = step(" + sec_threshold + ", length(vec2(h, v)));\n"
                + "  gl_FragColor = vec4(q * (1.0 - edge), 1.0);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_levelsHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_LEVELS);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform1f(sec_levelsHandle, sec_levels);
    }
}
