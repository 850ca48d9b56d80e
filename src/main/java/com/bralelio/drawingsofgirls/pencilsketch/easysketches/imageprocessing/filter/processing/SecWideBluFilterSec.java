/*
 * Blurs with a 25-tap Gaussian whose spacing is a uniform in texture units, sent on every pass so
 * setBlur applies at the next draw. The weights are normalised inside the shader, and alpha is
 * blurred along with the colour.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Wide blur: a 5 x 5 Gaussian whose taps are blur texture units apart (0.003 is about 3 pixels
 * on a 1000-pixel picture); 0 leaves the picture.
 */
public class SecWideBluFilterSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_BLUR = "u_BlurSize";
    private float sec_blur;
    private int sec_blurHandle;

    public SecWideBluFilterSec(float blur) {
        sec_blur = blur;
    }

    public void setBlur(float blur) {
        sec_blur = blur;
    }

    @Override
    public String getSecFragmentShader() {
        // The weight exp(-(i² + j²) / 4) is 1 at the centre, about 0.78 one step out and about
        // 0.14 at the far corners. Dividing by their total keeps flat areas unchanged. The spacing
        // is the same on both axes in texture units, so on a non-square image the pixel spacing
        // differs between them.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_BlurSize;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 sum = vec4(0.0);\n"
                + "  float total = 0.0;\n"
                + "  for (int j = -2; j <= 2; j++) {\n"
                + "    for (int i = -2; i <= 2; i++) {\n"
                + "      vec2 k = vec2(float(i), float(j));\n"
                + "      float w = exp(-dot(k, k) / 4.0);\n"
                + "      sum += texture2D(u_Texture0, v_TexCoord + k * u_BlurSize) * w;\n"
                + "      total += w;\n"
                + "    }\n"
                + "  }\n"
                + "  gl_FragColor = sum / total;\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_blurHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_BLUR);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform1f(sec_blurHandle, sec_blur);
    }
}
