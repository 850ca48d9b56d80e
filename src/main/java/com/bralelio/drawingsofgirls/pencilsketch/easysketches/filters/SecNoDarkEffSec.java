/*
 * Turns an image into tiled pattern strokes. It is a two-input filter: texture slot 0 is the
 * incoming frame and slot 1 is a pattern bitmap that is uploaded on the first frame. The shader
 * measures each pixel's luminance and samples one of four quadrants of the pattern, so darker
 * areas take a different quadrant. The pattern repeats according to sec_scaling. destroy deletes
 * the uploaded texture, and the next frame uploads it again.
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

public class SecNoDarkEffSec extends SecMultiInputFilterSecSec {

    // pattern bitmap, uploaded as the second input texture
    private Bitmap sec_textureBitmap;
    private int sec_textureid;
    float sec_scaling;
    String sec_shader;

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // Slot 0 is tied to whatever source feeds this filter, and slot 1 to the filter itself,
        // which stands in as the source of the pattern. The slots are registered again when fewer
        // than two exist or when a different source arrives.
        if (filterLocations.size() < 2 || !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        // Zero means no texture yet. The upload waits until a frame arrives, because it needs the
        // GL context that is current at that point.
        if (sec_textureid == 0) {
            sec_textureid = SecImageHelper.bitmapToTexture(sec_textureBitmap);
        }

        // The pattern is delivered under this filter's own slot before the real frame is delivered
        // under its source's slot.
        super.newTextureReady(sec_textureid, this, newData);
        super.newTextureReady(texture, source, newData);
    }

    @Override
    public void destroy() {
        super.destroy();
        // A texture is deleted only if it was uploaded, and the id is reset so a later frame
        // uploads it again.
        if (sec_textureid != 0) {
            GLES20.glDeleteTextures(1, new int[]{
                            sec_textureid},
                    0);
            sec_textureid = 0;
        }
    }

    /**
     * resid is a drawable resource id and the cache key. inScaled false keeps the
     * bitmap's pixel size free of density scaling.
     */
    public SecNoDarkEffSec(Context context, int resid, int sec_scaling) {
        // Two inputs: the image and the pattern.
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // The cache is keyed by resource id, so filters that use the same drawable share one
        // decoded bitmap.
        sec_textureBitmap = SecTextureCache.getSec_cache().getBitmapFromMemCache(resid);
        if (sec_textureBitmap == null) {
            sec_textureBitmap = BitmapFactory.decodeResource(context.getResources(), resid, options);
            SecTextureCache.getSec_cache().addBitmapToMemoryCache(resid, sec_textureBitmap);
        }

        // The value is stored as a float, so it is written into the shader as a literal such as
        // "4.0", which GLSL accepts as a float constant.
        this.sec_scaling = sec_scaling;
    }

    @Override
    public String getSecFragmentShader() {
        // modi maps each tile to 0..0.5 of the pattern. With scaling 4, x = 0.3 gives mod(0.3,
        // 0.25) = 0.05, and 0.05 × 4 / 2 = 0.1. Luminance above 0.75 uses the quadrant at (0,0),
        // above 0.50 the one at (0.5,0), above 0.18 the one at (0,0.5), and anything darker the
        // one at (0.5,0.5).
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const float scaling =" + sec_scaling + ";\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 sec_color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float sec_gray = dot(sample4, W);\n" +
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n" +

                "if(sec_gray > 0.75)\n" +
                "sec_color= texture2D(u_Texture1, modi).rgb;\n" +
                "else if (sec_gray > 0.50)\n" +
                "sec_color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n" +
                "else if (sec_gray > 0.18)\n" +
                "sec_color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
                "else\n" +
                "sec_color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +

                "gl_FragColor = vec4(sec_color, 1.0);\n" +
                "}\n";
    }
}
