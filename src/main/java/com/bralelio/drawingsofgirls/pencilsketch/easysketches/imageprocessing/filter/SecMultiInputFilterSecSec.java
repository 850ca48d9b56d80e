package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter;

import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter of several inputs: the source registered in slot n is bound as u_Texture&lt;n&gt;. It
 * draws, at the size of slot 0's source, once every registered source has delivered, then waits
 * for all of them again. Textures from unregistered sources are ignored.
 */
public class SecMultiInputFilterSecSec extends SecBasicFilter {
    /** Source per slot; a slot not registered yet holds null. */
    protected final List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();
    private final Set<GLTextureOutputRenderer> sec_received = new HashSet<>();
    private final int[] sec_textures;
    private final int[] sec_textureHandles;
    private boolean sec_newData;

    public SecMultiInputFilterSecSec(int inputs) {
        sec_textures = new int[inputs];
        sec_textureHandles = new int[inputs];
    }

    public void registerFilterLocation(GLTextureOutputRenderer source, int slot) {
        while (filterLocations.size() <= slot) {
            filterLocations.add(null);
        }
        filterLocations.set(slot, source);
    }

    /**
     * Forgets every slot and every texture received so far.
     */
    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
        sec_received.clear();
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int slot = filterLocations.indexOf(source);
        if (slot < 0) {
            return;
        }
        sec_textures[slot] = texture;
        if (slot == 0) {
            texture_in = texture;
            width = source.getWidth();
            height = source.getHeight();
        }
        sec_received.add(source);
        sec_newData |= newData;
        if (sec_received.containsAll(filterLocations)) {
            boolean changed = sec_newData;
            sec_received.clear();
            sec_newData = false;
            drawFrame();
            sendTextureToTargets(texture_out[0], changed);
        }
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        for (int i = 1; i < sec_textureHandles.length; i++) {
            sec_textureHandles[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + i);
        }
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        for (int i = 1; i < sec_textureHandles.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sec_textures[i]);
            GLES20.glUniform1i(sec_textureHandles[i], i);
        }
    }

    /**
     * Fragment shader of a two-input blend: base is input 0 and over is input 1; colour is the
     * GLSL expression of the result's rgb, which may call the functions given.
     */
    protected static String secBlendShader(String functions, String colour) {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + functions
                + "void main(){\n"
                + "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
                + "  gl_FragColor = vec4(" + colour + ", base.a);\n"
                + "}\n";
    }
}
