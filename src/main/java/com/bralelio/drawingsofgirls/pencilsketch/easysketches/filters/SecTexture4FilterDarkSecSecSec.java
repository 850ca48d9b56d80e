/*
 * Draws each pixel of the input from one quadrant of a bitmap, chosen by the pixel's luminance.
 * The input frame and the bitmap feed a two-input filter. The bitmap comes from a memory cache
 * keyed by resource id and may be shared with other filters. The GL texture made from it belongs
 * to this filter and is freed in destroy.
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

public class SecTexture4FilterDarkSecSecSec extends SecMultiInputFilterSecSec {

    private int textureid;
    String shader;
    private Bitmap sec_textureBitmap;

    @Override
    public void newTextureReady(int texture,
                                GLTextureOutputRenderer source, boolean newData) {
        // Input image goes to slot 0, the texture bitmap to slot 1.
        if (filterLocations.size() < 2
                || !source.equals(filterLocations.get(0))) {
            // Registration is rebuilt when it is incomplete or the source has changed, so slot 0
            // always follows the current input.
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(SecTexture4FilterDarkSecSecSec.this, 1);
        }
        // Uploads the cached bitmap on the first frame, and again after destroy has reset the id
        // to 0.
        if (textureid == 0) {
            textureid = SecImageHelper.bitmapToTexture(sec_textureBitmap);
        }
        // Reports the bitmap texture first, then the input frame, making one base-class call per
        // registered input.
        super.newTextureReady(textureid, SecTexture4FilterDarkSecSecSec.this, newData);
        super.newTextureReady(texture, source, newData);
    }


    /**
     * super(2) declares two inputs. Decoding keeps the drawable's pixel size (inScaled false) in
     * 16-bit RGB_565. A bitmap already in the cache is reused as is, without these options.
     */
    public SecTexture4FilterDarkSecSecSec(Context context, int resId) {
        super(2);
        BitmapFactory.Options sec_options = new BitmapFactory.Options();
        sec_options.inScaled = false;
        sec_options.inPreferredConfig = Bitmap.Config.RGB_565;
        sec_textureBitmap = SecTextureCache.getSec_cache().getBitmapFromMemCache(resId);
        if (sec_textureBitmap == null) {
            sec_textureBitmap = BitmapFactory.decodeResource(
                    context.getResources(), resId, sec_options);
            SecTextureCache.getSec_cache().addBitmapToMemoryCache(resId, sec_textureBitmap);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Resetting to 0 lets a later frame create a fresh texture instead of binding a deleted
        // id.
        if (textureid != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureid}, 0);
            textureid = 0;
        }
    }

    @Override
    public String getSecFragmentShader() {
        // The bitmap is read as a 2x2 grid. Halving v_TexCoord fits the whole image into one
        // quadrant, and the +0.5 offsets pick the others. Luminance above 0.60 takes the quadrant
        // at the origin, above 0.40 the one shifted in x, above 0.20 the one shifted in y, and the
        // rest the one shifted in both. For example, grey at 0.5 in each channel gives 0.5 and
        // reads at (x/2 + 0.5, y/2).
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n" //original
                + "uniform sampler2D u_Texture1;\n"
                + "uniform sampler2D u_Texture2;\n"

                + "varying vec2 v_TexCoord;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec3 sec_color;\n"
                + "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                + "float sec_gray = dot(sample4, W);\n"
                + "if(sec_gray > 1.0)\n"
                + "sec_color = vec3(1.0);\n"
                + "else if (sec_gray > 0.60)\n"
                + "sec_color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0)).rgb;\n"
                + "else if (sec_gray > 0.40)\n"
                + "sec_color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0)).rgb;\n"
                + "else if (sec_gray > 0.20)\n"
                + "sec_color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0 + 0.5)).rgb;\n"
                + "else\n"
                + "sec_color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"
                + "gl_FragColor = vec4(sec_color, 1.0);\n" + "}\n";
    }

}
