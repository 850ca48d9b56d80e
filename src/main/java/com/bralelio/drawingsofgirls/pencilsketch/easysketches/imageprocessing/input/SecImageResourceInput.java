package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.SecFastImageProcessingView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.helper.SecImageHelper;

/**
 * First renderer of a graph: turns a Bitmap into a texture of the bitmap's size. The upload
 * happens on the GL thread at the next frame after construction or setImage.
 */
public class SecImageResourceInput extends GLTextureOutputRenderer {
    private volatile Bitmap sec_bitmap;
    private int sec_textureId;

    /**
     * @param view the view whose GL thread draws this input (its renderer is the pipeline)
     */
    public SecImageResourceInput(SecFastImageProcessingView view, Bitmap bitmap) {
        setImage(bitmap);
    }

    /**
     * Replaces the picture; the caller requests a render to show it.
     */
    public void setImage(Bitmap bitmap) {
        sec_bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        dirty = true;
    }

    @Override
    protected void drawFrame() {
        secDeleteTexture();
        sec_textureId = SecImageHelper.bitmapToTexture(sec_bitmap);
        texture_in = sec_textureId;
        super.drawFrame();
    }

    @Override
    public void reInitialize() {
        // A new GL context has no old texture to delete.
        sec_textureId = 0;
        super.reInitialize();
    }

    @Override
    public void destroy() {
        secDeleteTexture();
        super.destroy();
    }

    private void secDeleteTexture() {
        if (sec_textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{sec_textureId}, 0);
            sec_textureId = 0;
        }
    }
}
