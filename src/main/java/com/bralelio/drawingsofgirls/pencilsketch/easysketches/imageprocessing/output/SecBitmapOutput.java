package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Last stage of a graph: copies each texture it receives into its own framebuffer of the
 * source's size, reads it back into an ARGB_8888 Bitmap and hands that to the callback, on the GL
 * thread.
 */
public class SecBitmapOutput implements GLTextureInputRenderer {
    private final BitmapOutputCallback sec_callback;
    private final SecCopy sec_copy = new SecCopy();

    public SecBitmapOutput(BitmapOutputCallback callback) {
        sec_callback = callback;
    }

    /**
     * Frame row 0 holds the picture's top row (t = 0) and glReadPixels starts at row 0, so the
     * buffer's rows are already the right way up for Bitmap, whose RGBA byte order it also uses.
     */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int w = source.getWidth();
        int h = source.getHeight();
        sec_copy.newTextureReady(texture, source, newData);
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sec_copy.secFrameBuffer());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        pixels.position(0);
        bitmap.copyPixelsFromBuffer(pixels);
        sec_callback.bitmapCreated(bitmap);
    }

    public interface BitmapOutputCallback {
        void bitmapCreated(Bitmap bitmap);
    }

    /** Pass-through filter whose framebuffer is read back. */
    private static class SecCopy extends SecBasicFilter {
        int secFrameBuffer() {
            return frameBuffer[0];
        }
    }
}
