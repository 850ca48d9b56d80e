/*
 * Draws each pixel from one quadrant of a cached bitmap, chosen by luminance, and repeats that
 * quadrant sec_scaling times along each axis. The input frame and the bitmap are the two inputs of
 * a multi-input filter. The GL texture is made lazily from the bitmap and deleted in destroy. The
 * scaling value is written into the shader source text itself rather than passed as a uniform.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.helper.SecImageHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecTextureCache;

public class SecTexture4FilterNullBSecSecSec extends SecMultiInputFilterSecSec {

    private int sec_textureid;
    String sec_shader;
    float sec_scaling;
    private Bitmap sec_textureBitmap;

    @Override
    public void newTextureReady(int texture,
                                GLTextureOutputRenderer source, boolean newData) {
        // Input image goes to slot 0, the texture bitmap to slot 1.
        if (filterLocations.size() < 2
                || !source.equals(filterLocations.get(0))) {
            // Rebuilds slot registration when it is incomplete or a different source arrives, so
            // slot 0 stays the live input.
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(SecTexture4FilterNullBSecSecSec.this, 1);
        }
        // Creates the texture on the first frame, and again after destroy resets the id.
        if (sec_textureid == 0) {
            sec_textureid = SecImageHelper.bitmapToTexture(sec_textureBitmap);
        }
        // Reports the bitmap texture before the input frame, one base-class call per registered
        // input.
        super.newTextureReady(sec_textureid, SecTexture4FilterNullBSecSecSec.this, newData);
        super.newTextureReady(texture, source, newData);
    }


    /**
     * Decodes at the drawable's own pixel size in RGB_565, unless the cache already holds a bitmap
     * for resId.
     */
    public SecTexture4FilterNullBSecSecSec(Context context, int resId, int scaling) {
        super(2);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        sec_textureBitmap = SecTextureCache.getSec_cache().getBitmapFromMemCache(resId);
        if (sec_textureBitmap == null) {
            sec_textureBitmap = BitmapFactory.decodeResource(
                    context.getResources(), resId, options);
            SecTextureCache.getSec_cache().addBitmapToMemoryCache(resId, sec_textureBitmap);
        }

        // Stored as a float, so string concatenation in the shader yields a literal such as "4.0",
        // which GLSL accepts for a float constant.
        sec_scaling = scaling;


    }

    @Override
    public void destroy() {
        super.destroy();
        if (sec_textureid != 0) {
            GLES20.glDeleteTextures(1, new int[]{sec_textureid}, 0);
            sec_textureid = 0;
        }
    }

    @Override
    public String getSecFragmentShader() {
        // modi wraps the coordinate into cells of size 1/scaling, then maps each cell onto 0 to
        // 0.5. That fills one quadrant, repeated scaling times. With scaling 4, x = 0.3 gives mod
        // 0.05, then 0.05 * 4 / 2 = 0.1. Luminance above 0.75 uses the origin quadrant; each lower
        // band of 0.25 moves to the quadrant offset in x, then in y, then in both.
        return "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n" //original
                + "uniform sampler2D u_Texture1;\n"
                + "uniform sampler2D u_Texture2;\n"

                + "varying vec2 v_TexCoord;\n"
                + "const float scaling =" + sec_scaling + ";\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec3 sec_color;\n"
                + "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                + "float sec_gray = dot(sample4, W);\n"

                + "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"

                + "if(sec_gray > 0.75)\n"
                + "sec_color= texture2D(u_Texture1, modi).rgb;\n"
                + "else if (sec_gray > 0.50)\n"
                + "sec_color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
                + "else if (sec_gray > 0.25)\n"
                + "sec_color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
                + "else\n"
                + "sec_color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
                + "gl_FragColor = vec4(sec_color, 1.0);\n"
                + "}\n";

    }

}
