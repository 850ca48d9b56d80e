package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.helper.SecImageHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecTextureCache;

/**
 * Pencil texture: input 0 is the image, input 1 the 2x2 pattern sheet. The pixel's luminance
 * picks a quarter of the sheet, repeated sec_plakes times across the frame; near-white pixels
 * stay white paper.
 */
public class SecPTexture4FilterSecSecSec extends SecMultiInputFilterSecSec {

    private int sec_textureid;
    float sec_plakes;
    private Bitmap sec_textureBitmap;

    @Override
    public void newTextureReady(int texture,
                                GLTextureOutputRenderer source, boolean newData) {
        // Input image goes to slot 0, this filter, which reports the sheet, to slot 1.
        if (filterLocations.size() < 2
                || !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        // The sheet is uploaded on the first frame, when the GL context is current.
        if (sec_textureid == 0) {
            sec_textureid = SecImageHelper.bitmapToTexture(sec_textureBitmap);
        }
        super.newTextureReady(sec_textureid, this, newData);
        super.newTextureReady(texture, source, newData);
    }

    /**
     * paramResId is the sheet's drawable and its cache key; texture_size is the tile count per
     * side (at least 1).
     */
    public SecPTexture4FilterSecSecSec(Context paramSecContext, int paramResId, int texture_size) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        sec_textureBitmap = SecTextureCache.getSec_cache().getBitmapFromMemCache(paramResId);
        if (sec_textureBitmap == null) {
            sec_textureBitmap = BitmapFactory.decodeResource(
                    paramSecContext.getResources(), paramResId, options);
            SecTextureCache.getSec_cache().addBitmapToMemoryCache(paramResId, sec_textureBitmap);
        }
        sec_plakes = texture_size;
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
        return secShader("pattern = mix(pattern, vec3(1.0), step(0.95, sec_gray));\n");
    }

    /**
     * Shader that samples the sheet quarter for the pixel's luminance into `pattern`, then runs
     * finish (which may use sample4, sec_gray and pattern) and outputs `pattern`.
     */
    protected String secShader(String finish) {
        // modi wraps the coordinate every 1/scaling and rescales it into 0-0.5, one quarter.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float scaling = " + sec_plakes + ";\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec3 sample4 = texture2D(u_Texture0, v_TexCoord).rgb;\n"
                + "float sec_gray = dot(sample4, W);\n"
                + "vec2 modi = mod(v_TexCoord, vec2(1.0/scaling))*scaling/2.0;\n"
                + "vec2 quarter = vec2(0.5, 0.5);\n"
                + "if (sec_gray > 0.75)\n"
                + "quarter = vec2(0.0, 0.0);\n"
                + "else if (sec_gray > 0.50)\n"
                + "quarter = vec2(0.5, 0.0);\n"
                + "else if (sec_gray > 0.25)\n"
                + "quarter = vec2(0.0, 0.5);\n"
                + "vec3 pattern = texture2D(u_Texture1, modi + quarter).rgb;\n"
                + finish
                + "gl_FragColor = vec4(pattern, 1.0);\n"
                + "}\n";
    }
}
