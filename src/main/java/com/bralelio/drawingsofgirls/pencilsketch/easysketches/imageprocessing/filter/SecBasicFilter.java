package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.GLTextureInputRenderer;

/**
 * One-input filter: draws each texture it receives through getSecFragmentShader() at the source's
 * size and hands the result on. Besides u_Texture0 it passes u_TexelWidth and u_TexelHeight (one
 * pixel in texture units) to shaders that declare them.
 */
public class SecBasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    protected static final String SEC_UNIFORM_TEXELWIDTH = "u_TexelWidth";
    protected static final String SEC_UNIFORM_TEXELHEIGHT = "u_TexelHeight";
    private int sec_texelWidthHandle;
    private int sec_texelHeightHandle;

    /**
     * Redraws on every delivery, so parameter changes show at the next frame.
     */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        texture_in = texture;
        width = source.getWidth();
        height = source.getHeight();
        drawFrame();
        sendTextureToTargets(texture_out[0], newData);
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_texelWidthHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_TEXELWIDTH);
        sec_texelHeightHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_TEXELHEIGHT);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glUniform1f(sec_texelWidthHandle, 1f / Math.max(width, 1));
        GLES20.glUniform1f(sec_texelHeightHandle, 1f / Math.max(height, 1));
    }

    /**
     * Slider value for a SecMyMainEffect key; the base filter has none.
     */
    public void setParameter(String name, float value) {
    }

    /**
     * @return 0, the base filter has no parameters
     */
    public float getParameter(String name) {
        return 0;
    }
}
