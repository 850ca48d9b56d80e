/*
 * Tints an image: the program text is built with the intensity written into it, while the tint
 * colour goes in as a uniform on every draw, after the base filter's values.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Monochrome: the pixel's luminance overlaid with a tint colour (0-1 per channel), mixed with the
 * original by intensity (1 gives the full tint).
 */
public class GetSecMonochromeFilterSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_COLOUR = "u_Colour";
    /**
     * Read in secpassShaderValues at each draw, so a setColorls call shows at the next frame
     * without rebuilding the program.
     */
    private final float[] sec_colour = new float[3];
    /**
     * Concatenated into the shader source, so it is fixed for the filter's life.
     */
    private final float sec_intensity;
    private int sec_colourHandle;

    /**
     * Only the first three entries of colour are copied; a shorter array throws.
     */
    public GetSecMonochromeFilterSec(float[] colour, float intensity) {
        setColorls(colour[0], colour[1], colour[2]);
        sec_intensity = intensity;
    }

    public void setColorls(float r, float g, float b) {
        sec_colour[0] = r;
        sec_colour[1] = g;
        sec_colour[2] = b;
    }

    @Override
    public String getSecFragmentShader() {
        // Per channel, l 0.25 with tint 0.8 gives lo = 0.4; intensity 0.5 then moves halfway from
        // the original colour to that tint.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform vec3 u_Colour;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 l = vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)));\n"
                + "  vec3 lo = 2.0 * l * u_Colour;\n"
                + "  vec3 hi = 1.0 - 2.0 * (1.0 - l) * (1.0 - u_Colour);\n"
                + "  vec3 tinted = mix(lo, hi, step(0.5, l));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, tinted, " + sec_intensity + "), c.a);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        // Looked up after the program is linked, once the base handles are set.
        sec_colourHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_COLOUR);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform3f(sec_colourHandle, sec_colour[0], sec_colour[1], sec_colour[2]);
    }
}
