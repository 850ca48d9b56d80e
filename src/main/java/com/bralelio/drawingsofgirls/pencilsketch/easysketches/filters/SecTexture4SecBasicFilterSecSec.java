/*
 * Turns an image into three tones by luminance: bright pixels become white and the darkest black.
 * The narrow band between is filled from the bitmap's offset quadrant blended with the pixel's own
 * grey. The input frame and a bitmap from the resource cache are the two inputs of a multi-input
 * filter. The GL texture is created lazily and released in destroy.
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

public class SecTexture4SecBasicFilterSecSec extends SecMultiInputFilterSecSec {

    private int sec_textureid;
    String sec_shader;
    private Bitmap sec_textureBitmap;

    @Override
    public void newTextureReady(int texture,
                                GLTextureOutputRenderer source, boolean newData) {
        // Input image goes to slot 0, the texture bitmap to slot 1.
        if (filterLocations.size() < 2
                || !source.equals(filterLocations.get(0))) {
            // Rebuilds registration when slots are missing or the source differs from slot 0.
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(SecTexture4SecBasicFilterSecSec.this, 1);
        }
        // Creates the texture lazily from the bitmap; destroy sets the id back to 0 so it is
        // rebuilt.
        if (sec_textureid == 0) {
            sec_textureid = SecImageHelper.bitmapToTexture(sec_textureBitmap);
        }
        // Sends the bitmap texture before the input frame, each as its own base-class call.
        super.newTextureReady(sec_textureid, SecTexture4SecBasicFilterSecSec.this, newData);
        super.newTextureReady(texture, source, newData);
    }


    public SecTexture4SecBasicFilterSecSec(Context context,
                                           int resId) {
        // Two inputs. The bitmap is decoded unscaled as RGB_565 only when the cache has none for
        // resId.
        super(2);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        sec_textureBitmap=SecTextureCache.getSec_cache().getBitmapFromMemCache(resId);
        if (sec_textureBitmap == null) {
            sec_textureBitmap = BitmapFactory.decodeResource(
                    context.getResources(), resId, options);
            SecTextureCache.getSec_cache().addBitmapToMemoryCache(resId, sec_textureBitmap);
        }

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
        // Luminance above 0.20 gives white, and 0.05 or less gives black. In between, the texel
        // from the quadrant offset by 0.5 on both axes is blended with grey g at alpha 0.8. Since
        // color2 has alpha 1, the rgb result works out to g * (g/0.8 + 2c(1 - g/0.8)) + 0.2c. For
        // example, g 0.1 with texel 1.0 gives 0.1 * 1.875 + 0.2 = 0.3875.
        return   "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 sec_color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float sec_gray = dot(sample4, W);\n" +
                "if (sec_gray > 0.20)\n" +
                "sec_color= vec3(1.0);\n" +
                "else if (sec_gray > 0.05){\n" +
                "sec_color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n" +
                "vec4 color2;\n" +
                "vec4 color1;\n" +
                "color2= vec4(sec_color, 1.0);\n" +
                "color1 = vec4(" + "1.0*sec_gray, " + "1.0*sec_gray, " + "1.0*sec_gray," + " 0.8);\n" +
                "sec_color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;" +
                "}\n" +
                "else\n" +
                "sec_color = vec3(0.0);\n" +
                "gl_FragColor = vec4(sec_color, 1.0);\n" +
                "}\n";
    }

}
