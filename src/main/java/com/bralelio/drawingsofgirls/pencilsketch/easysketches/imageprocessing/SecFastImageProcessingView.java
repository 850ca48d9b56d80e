package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GLSurfaceView (OpenGL ES 2) that hosts a SecFastImageProcessingPipeline and renders on request.
 * The EGL context is kept over pause, so the filters' GL objects stay valid.
 */
public class SecFastImageProcessingView extends GLSurfaceView {

    public SecFastImageProcessingView(Context context) {
        super(context);
        secInit();
    }

    public SecFastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        secInit();
    }

    private void secInit() {
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
    }

    /**
     * Call once, before the view is attached; frames are drawn on requestRender().
     */
    public void setPipeline(SecFastImageProcessingPipeline pipeline) {
        setRenderer(pipeline);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
