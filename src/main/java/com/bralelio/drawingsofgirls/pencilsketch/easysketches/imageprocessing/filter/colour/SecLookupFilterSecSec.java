/*
 * Remaps each colour through a colour-grading image held in a second texture. The constructor
 * decodes the image into a bitmap. initializeShaderHandles finds the u_Texture1 sampler and
 * uploads the bitmap as a GL texture, deleting any earlier upload first. secpassShaderValues binds
 * that texture to unit 1 before each draw. destroy frees the GL texture, but the bitmap stays in
 * its field, so a later initializeShaderHandles can upload it again.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.helper.SecImageHelper;

/**
 * Colour lookup through a 512 x 512 image of 8 x 8 tiles (64 x 64 each): blue picks the tile, red
 * and green the cell; two neighbouring tiles are mixed by the fraction of blue.
 */
public class SecLookupFilterSecSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_LOOKUP = "u_Texture1";
    /**
     * Kept for the object's whole life because every call to initializeShaderHandles uploads from
     * it.
     */
    private final Bitmap sec_lookupBitmap;
    /**
     * The value 0 stands for no uploaded texture, and secDeleteLookup relies on this.
     */
    private int sec_lookupTexture;
    private int sec_lookupHandle;

    /**
     * @param drawable the lookup image, decoded at its pixel size
     */
    public SecLookupFilterSecSec(Context context, int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling so the decoded image keeps its own pixel grid, which the
        // shader's 64-pixel tile arithmetic assumes.
        options.inScaled = false;
        sec_lookupBitmap = BitmapFactory.decodeResource(context.getResources(), drawable, options);
    }

    @Override
    public String getSecFragmentShader() {
        // Worked example: c.b = 0.5 gives blue = 31.5, so tile 31 (column 7, row 3) and tile 32
        // (column 0, row 4) are read and mixed half and half. With c.r = c.g = 0, tile 31 is
        // sampled at (448.5 / 512, 192.5 / 512), the centre of its first pixel.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "vec2 cell(float tile, vec2 rg){\n"
                + "  vec2 t = vec2(tile - 8.0 * floor(tile / 8.0), floor(tile / 8.0));\n"
                + "  return (t * 64.0 + 0.5 + rg * 63.0) / 512.0;\n"
                + "}\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  float blue = c.b * 63.0;\n"
                + "  vec4 a = texture2D(u_Texture1, cell(floor(blue), c.rg));\n"
                + "  vec4 b = texture2D(u_Texture1, cell(ceil(blue), c.rg));\n"
                + "  gl_FragColor = vec4(mix(a, b, fract(blue)).rgb, c.a);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_lookupHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_LOOKUP);
        // Frees any earlier upload so that repeated initialisation does not leave the old texture
        // behind.
        secDeleteLookup();
        sec_lookupTexture = SecImageHelper.bitmapToTexture(sec_lookupBitmap);
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        // Unit 1 must agree with the value 1 given to the sampler uniform two lines below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sec_lookupTexture);
        GLES20.glUniform1i(sec_lookupHandle, 1);
    }

    @Override
    public void destroy() {
        super.destroy();
        secDeleteLookup();
    }

    /**
     * Resets the field to 0 after deleting, so a second call does nothing.
     */
    private void secDeleteLookup() {
        if (sec_lookupTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{sec_lookupTexture}, 0);
            sec_lookupTexture = 0;
        }
    }
}
