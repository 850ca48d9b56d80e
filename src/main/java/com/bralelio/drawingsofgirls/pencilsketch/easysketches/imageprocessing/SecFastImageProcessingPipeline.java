package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a SecFastImageProcessingView: each frame, while rendering is on, every root renderer
 * draws and its texture cascades through its targets.
 */
public class SecFastImageProcessingPipeline implements GLSurfaceView.Renderer {
    private final List<GLTextureOutputRenderer> sec_roots = new CopyOnWriteArrayList<>();
    private volatile boolean sec_rendering;

    public void addRootRenderer(GLTextureOutputRenderer renderer) {
        sec_roots.add(renderer);
    }

    public void removeRootRenderer(GLTextureOutputRenderer renderer) {
        sec_roots.remove(renderer);
    }

    public void startRendering() {
        sec_rendering = true;
    }

    public void pauseRendering() {
        sec_rendering = false;
    }

    /**
     * A new GL context: the roots build their GL objects again at the next frame.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        for (GLTextureOutputRenderer root : sec_roots) {
            root.reInitialize();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!sec_rendering) {
            return;
        }
        for (GLTextureOutputRenderer root : sec_roots) {
            root.onDrawFrame();
        }
    }
}
