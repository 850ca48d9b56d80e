/*
 * Sharpens by pushing each pixel away from a local blur. A 9-tap weighted blur is taken around the
 * pixel, and the output is mix(blurred, sharp, intensity), clamped to 0-1, with alpha kept. The
 * tap spacing is baked into the shader text. Intensity is a uniform sent on every pass, so
 * setIntensity applies at the next draw. secShader builds the shared text, so subclasses supply
 * only the final colour expression.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Unsharp mask: a 3 x 3 Gaussian blur with taps blur pixels apart, and the result
 * blurred + (sharp - blurred) * intensity; 1 leaves the picture, higher sharpens, 0 blurs.
 */
public class SecUnsharpMaskFilterSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_INTENSITY = "u_Intensity";
    /**
     * Sets the pixel spacing of the blur taps. It is written into the shader followed by ".0" so
     * it reads as a float literal; for example, 2 becomes 2.0.
     */
    private final int sec_blur;
    private float sec_intensity;
    private int sec_intensityHandle;

    public SecUnsharpMaskFilterSec(int blur, float intensity) {
        sec_blur = blur;
        sec_intensity = intensity;
    }

    public void setIntensity(float intensity) {
        sec_intensity = intensity;
    }

    @Override
    public String getSecFragmentShader() {
        return secShader("vec4(c.rgb, 1.0)");
    }

    /**
     * @param result the output colour from the sharpened colour c
     */
    protected String secShader(String result) {
        // The result expression may use c (sharpened and clamped), sharp (the unfiltered texel)
        // and blurred. Centre, edge and corner weights of 4, 2 and 1 total 16. With blurred 0.4,
        // sharp 0.5 and intensity 2, the mix gives 0.6.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "uniform float u_Intensity;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 sharp = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 blurred = vec3(0.0);\n"
                + "  for (int j = -1; j <= 1; j++) {\n"
                + "    for (int i = -1; i <= 1; i++) {\n"
                + "      vec2 k = vec2(float(i), float(j));\n"
                + "      vec2 o = k * " + sec_blur + ".0 * vec2(u_TexelWidth, u_TexelHeight);\n"
                + "      vec2 w = 2.0 - abs(k);\n"
                + "      blurred += texture2D(u_Texture0, v_TexCoord + o).rgb * w.x * w.y;\n"
                + "    }\n"
                + "  }\n"
                + "  blurred /= 16.0;\n"
                + "  vec4 c = vec4(clamp(mix(blurred, sharp.rgb, u_Intensity), 0.0, 1.0), sharp.a);\n"
                + "  gl_FragColor = " + result + ";\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_intensityHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_INTENSITY);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform1f(sec_intensityHandle, sec_intensity);
    }
}
