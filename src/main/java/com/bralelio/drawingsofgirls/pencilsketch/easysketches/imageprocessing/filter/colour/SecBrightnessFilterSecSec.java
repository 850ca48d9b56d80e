/*
 * Adds one offset to the red, green and blue of each texel of u_Texture0 and keeps alpha. The
 * offset lives in a field and is sent as the u_Brightness uniform on every pass, so setBrightness
 * changes the next draw without rebuilding the shader. The uniform's handle is looked up in
 * initializeShaderHandles.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Adds brightness (-1 to 1) to every channel.
 */
public class SecBrightnessFilterSecSec extends SecBasicFilter {
    /**
     * Must match the uniform name declared in the shader text; otherwise glGetUniformLocation
     * returns -1 and GL ignores the value set later.
     */
    private static final String SEC_UNIFORM_BRIGHTNESS = "u_Brightness";
    private float sec_brightness;
    private int sec_brightnessHandle;

    public SecBrightnessFilterSecSec(float brightness) {
        sec_brightness = brightness;
    }

    public void setBrightness(float brightness) {
        sec_brightness = brightness;
    }

    @Override
    public String getSecFragmentShader() {
        // Example: with brightness 0.2 a channel of 0.5 becomes 0.7, and alpha is copied from the
        // texel unchanged.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_Brightness;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  gl_FragColor = vec4(c.rgb + vec3(u_Brightness), c.a);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_brightnessHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_BRIGHTNESS);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        // Runs after the base class values on every pass, so the draw uses whatever the field
        // holds at that moment.
        GLES20.glUniform1f(sec_brightnessHandle, sec_brightness);
    }
}
