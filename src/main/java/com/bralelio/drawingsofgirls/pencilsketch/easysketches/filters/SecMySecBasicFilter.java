/*
 * Adjusts each pixel's saturation, brightness and contrast on the GPU, and the other filters here
 * chain this as their first stage. initializeShaderHandles looks up the three uniform locations
 * once the program is linked, and secpassShaderValues uploads the current field values each time
 * the base class passes uniforms. setParameter and getParameter turn a slider-style value into the
 * shader value and back, with fixed linear formulas that are exact inverses of each other.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecMySecBasicFilter extends SecBasicFilter {

    // Uniform names
    private static final String SEC_UNIFORM_SATURATION = "u_Saturation";
    private static final String SEC_UNIFORM_CONTRAST = "u_Contrast";
    private static final String SEC_UNIFORM_BRIGHTNESS = "u_Brightness";

    /**
     * Uniform locations, filled by initializeShaderHandles. If the shader had no such uniform, GL
     * returns -1, and glUniform1f ignores that location.
     */
    private int sec_saturationHandle;
    private int sec_contrastHandle;
    private int sec_brightnessHandle;

    /**
     * These defaults change no pixel: saturation 1 keeps the colour, brightness 0 adds nothing and
     * contrast 1 keeps the distance from mid-grey.
     */
    private float sec_saturation = 1.0f;
    private float sec_contrast = 1.0f;
    private float sec_brightness = 0f;

    public SecMySecBasicFilter() {
    }

    @Override
    public String getSecFragmentShader() {
        // Order matters: saturation mixes toward luminance first, then brightness is added, then
        // contrast scales around 0.5. So brightness is stretched by contrast, for example 0.1
        // added under contrast 2 becomes 0.2.
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Brightness;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
                "  if (u_Saturation != 1.0)\n" +
                "  {\n" +
                "   float luminance = dot(lutColor.rgb, luminanceWeighting);\n" +
                "   vec3 greyScaleColor = vec3(luminance);\n" +
                "   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n" +
                "  }\n" +
                "  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n" +
                "  lutColor = lutColor + br;\n" +
                "  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n" +
                "}\n";
    }

    @Override
    public void secpassShaderValues() {
        // The base uniforms go first, and the call must run while this program is in use, because
        // glUniform1f writes to the current program.
        super.secpassShaderValues();

        // pass in saturation value
        GLES20.glUniform1f(sec_saturationHandle, sec_saturation);
        // pass in contrast value
        GLES20.glUniform1f(sec_contrastHandle, sec_contrast);
        // pass in brightness value
        GLES20.glUniform1f(sec_brightnessHandle, sec_brightness);
    }

    @Override
    public void initializeShaderHandles() {
        // programHandle must already hold the linked program, which is why the base class runs
        // first.
        super.initializeShaderHandles();

        sec_saturationHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_SATURATION);
        sec_contrastHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_CONTRAST);
        sec_brightnessHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_BRIGHTNESS);
    }

    public void setSec_contrast(float sec_contrast) {
        this.sec_contrast = sec_contrast;
    }

    public void setSec_saturation(float sec_saturation) {
        this.sec_saturation = sec_saturation;
    }

    public void setSec_brightness(float sec_brightness) {
        this.sec_brightness = sec_brightness;
    }

    @Override
    public void setParameter(String name, float value) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // The three checks are independent, and an unknown name changes nothing. Brightness
            // 0..10 maps to -0.3..0.3, so the value 5 gives 0.0.
            sec_brightness = 0.06f * value - 0.3f;
        }
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            // The value 10 gives saturation 1.0, the value 0 gives full grey.
            sec_saturation = 0.1f * value;
        }
        if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            // The value 10 gives 2.0, and about 3.33 gives the neutral 1.0.
            sec_contrast = 0.15f * value + 0.5f;
        }
    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // This is the inverse of setParameter, so brightness 0.0 reads back as (0+0.3)/0.06 =
            // 5.
            return (sec_brightness + 0.3f) / 0.06f;
        } else if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            return sec_saturation / 0.1f;
        } else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            return (sec_contrast - 0.5f) / 0.15f;
        } else {
            // Unknown names read back as 0.
            return 0;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
