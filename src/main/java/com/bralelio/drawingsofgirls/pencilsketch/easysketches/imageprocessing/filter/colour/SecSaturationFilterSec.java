/*
 * Moves each texel's colour toward or away from its own grey luminance by a factor, keeping alpha.
 * The factor is sent as the u_Saturation uniform on every pass. setFl_saturation only changes the
 * field, which secpassShaderValues uploads at the next draw.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Saturation: 0 is grey, 1 unchanged, above 1 more vivid.
 */
public class SecSaturationFilterSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_SATURATION = "u_Saturation";
    private float sec_saturation;
    private int sec_saturationHandle;

    public SecSaturationFilterSec(float saturation) {
        sec_saturation = saturation;
    }

    public void setFl_saturation(float saturation) {
        sec_saturation = saturation;
    }

    @Override
    public String getSecFragmentShader() {
        // mix gives grey + (c - grey) * s. For pure red (grey 0.2125), s = 0.5 yields (0.60625,
        // 0.10625, 0.10625). s = 2 yields 1.7875 for red and -0.2125 for the other two, and the
        // shader does not clamp these.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_Saturation;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 grey = vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)));\n"
                + "  gl_FragColor = vec4(mix(grey, c.rgb, u_Saturation), c.a);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        // Reads programHandle after the base class call just above, then stores the handle that
        // secpassShaderValues uses on each pass.
        sec_saturationHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_SATURATION);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform1f(sec_saturationHandle, sec_saturation);
    }
}
