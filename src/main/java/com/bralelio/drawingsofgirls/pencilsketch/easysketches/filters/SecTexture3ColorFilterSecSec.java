/*
 * Reduces an image to three flat colours on the GPU. The fragment shader computes each pixel's
 * luminance and picks the dark, medium or light colour by threshold. Colours are kept as float
 * arrays in 0-255 units and are divided by 255 only inside the shader. initializeShaderHandles
 * must run on the linked program before secpassShaderValues uploads the three vec3 uniforms. The
 * setters change the arrays in place, so new values reach the GPU at the next upload.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecTexture3ColorFilterSecSec extends SecBasicFilter {

    /**
     * Uniform locations stay 0 until initializeShaderHandles looks them up.
     */
    private int sec_darkColourHandle;
    private int sec_lightColourHandle;
    private static final String SEC_UNIFORM_DARK_COLOUR = "u_DarkColour";
    private static final String SEC_UNIFORM_LIGHT_COLOUR = "u_LightColour";
    private static final String SEC_UNIFORM_MEDIUM_COLOUR = "u_MediumColour";
    private int sec_mediumColourHandle;
    private float[] sec_lightColour;
    private float[] sec_darkColour;
    private float[] sec_mediumColour;

    /**
     * Keeps the caller's arrays by reference, so setter calls write into those same arrays. Each
     * array needs at least three entries, in red, green, blue order.
     */
    public SecTexture3ColorFilterSecSec(float[] sec_lightColour, float[] sec_mediumColour, float[] sec_darkColour) {
        this.sec_lightColour = sec_lightColour;
        this.sec_mediumColour = sec_mediumColour;
        this.sec_darkColour = sec_darkColour;
    }

    /**
     * Default palette, given per channel in 0-255 units to match the shader's division by 255.
     */
    public SecTexture3ColorFilterSecSec() {
        sec_lightColour = new float[3];
        sec_lightColour[0] = 0xff;
        sec_lightColour[1] = 0xff;
        sec_lightColour[2] = 0xff;

        sec_mediumColour = new float[3];
        sec_mediumColour[0] = 0xd7;
        sec_mediumColour[1] = 0x1a;
        sec_mediumColour[2] = 0x21;

        sec_darkColour = new float[3];
        sec_darkColour[0] = 0x01;
        sec_darkColour[1] = 0x30;
        sec_darkColour[2] = 0x4c;

    }


    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_lightColourHandle = GLES20.glGetUniformLocation(programHandle,
                SEC_UNIFORM_LIGHT_COLOUR);
        sec_mediumColourHandle = GLES20.glGetUniformLocation(programHandle,
                SEC_UNIFORM_MEDIUM_COLOUR);
        sec_darkColourHandle = GLES20.glGetUniformLocation(programHandle,
                SEC_UNIFORM_DARK_COLOUR);
    }

    /**
     * @return the sec_lightColour
     */
    public float[] getSec_lightColour() {
        // Returns the live array, not a copy. Writing into it changes the colour sent at the next
        // upload.
        return sec_lightColour;
    }

    /**
     * Sets the sec_mediumColour (0-255 per channel).
     */
    public void setMedium(int r, int g, int b) {
        // The ints are stored as floats without range checks. Values outside 0-255 give shader
        // components outside 0-1.
        this.sec_mediumColour[0] = r;
        this.sec_mediumColour[1] = g;
        this.sec_mediumColour[2] = b;
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        // Raw 0-255 values go to the GPU; scaling to 0-1 happens in the shader.
        GLES20.glUniform3f(sec_lightColourHandle, sec_lightColour[0], sec_lightColour[1], sec_lightColour[2]);
        GLES20.glUniform3f(sec_mediumColourHandle, sec_mediumColour[0], sec_mediumColour[1], sec_mediumColour[2]);
        GLES20.glUniform3f(sec_darkColourHandle, sec_darkColour[0], sec_darkColour[1], sec_darkColour[2]);
    }

    /**
     * Sets the sec_lightColour (0-255 per channel).
     */
    public void setLight(int r, int g, int b) {
        this.sec_lightColour[0] = r;
        this.sec_lightColour[1] = g;
        this.sec_lightColour[2] = b;
    }

    /**
     * Sets the sec_darkColour (0-255 per channel).
     */
    public void setDark(int r, int g, int b) {
        this.sec_darkColour[0] = r;
        this.sec_darkColour[1] = g;
        this.sec_darkColour[2] = b;
    }

    /**
     * @return the sec_mediumColour
     */
    public float[] getSec_mediumColour() {
        return sec_mediumColour;
    }

    /**
     * @return the sec_darkColour
     */
    public float[] getSec_darkColour() {
        return sec_darkColour;
    }

    @Override
    public String getSecFragmentShader() {
        // The luminance weights sum to 1.0, so a clamped texel gives 0 to 1. Below 0.25 picks
        // dark, 0.25 up to 0.4 picks medium, and the rest picks light. For example, pure red gives
        // 0.2125 and turns dark, and pure green gives 0.7154 and turns light. Grey at 0.3 in each
        // channel gives 0.3 and turns medium.
        return  "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform vec3 u_LightColour;\n" +
                "uniform vec3 u_MediumColour;\n" +
                "uniform vec3 u_DarkColour;\n" +
                "vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "   vec3 sec_color = texture2D(u_Texture0,v_TexCoord).rgb;\n" +
                "   float sec_gray = dot(sec_color, luminanceWeighting);\n" +
                "   vec3 light = u_LightColour;\n" +
                "   vec3 medium = u_MediumColour;\n" +
                "   vec3 sec_dark = u_DarkColour;\n" +
                "if(sec_gray < 0.25)\n" +
                "sec_color = vec3(sec_dark[0]/255., sec_dark[1]/255., sec_dark[2]/255.);\n" +
                "else if(sec_gray >= 0.25 && sec_gray < 0.4)\n" +
                "sec_color = vec3(medium[0]/255., medium[1]/255., medium[2]/255.);\n" +
                "else \n" +
                "sec_color = vec3(light[0]/255., light[1]/255., light[2]/255.);\n" +
                "gl_FragColor = vec4(sec_color, 1.0);\n" +
                "}\n";
    }
}
