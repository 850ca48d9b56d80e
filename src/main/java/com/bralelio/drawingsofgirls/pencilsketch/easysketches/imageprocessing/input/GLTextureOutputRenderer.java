/*
 * Renders one stage of a texture graph on the GL thread. onDrawFrame draws a full-screen quad
 * through a shader program into a texture attached to this renderer's framebuffer, then passes
 * that texture to each registered target with a flag saying whether it was redrawn. The program is
 * compiled and linked on the first draw. The framebuffer and its texture are rebuilt whenever
 * width or height differ from the size they were made at. Subclasses set texture_in, width and
 * height, and may replace the shader sources, handle lookups and uniform feeding; reInitialize and
 * destroy both make the next draw rebuild.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input;

import android.opengl.GLES20;
import android.util.Log;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.GLTextureInputRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws a full-frame quad with its own program into a texture attached to its own framebuffer,
 * then hands that texture to its targets. Every texture in a graph keeps the picture's top row at
 * t = 0, the way GLUtils uploads a Bitmap, so pattern sheets and results line up. All GL work runs
 * on the GL thread.
 */
public abstract class GLTextureOutputRenderer {
    private static final String SEC_TAG = "GLTextureOutput";
    protected static final String SEC_ATTRIBUTE_POSITION = "a_Position";
    protected static final String SEC_ATTRIBUTE_TEXCOORD = "a_TexCoord";
    protected static final String SEC_UNIFORM_TEXTURE0 = "u_Texture0";
    /**
     * Two triangles as a strip covering all of clip space, corners in the order bottom-left,
     * bottom-right, top-left, top-right.
     */
    private static final float[] SEC_POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Matches SEC_POSITIONS corner for corner, so clip y = -1 samples t = 0. Output row 0 of the
     * framebuffer therefore holds the row at t = 0, which keeps the top-row-at-t-0 layout through
     * every stage.
     */
    private static final float[] SEC_TEXCOORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    /** The texture drawn as u_Texture0. */
    protected int texture_in;
    protected int width;
    protected int height;
    /**
     * One-element arrays so glGen* can write the ids in place; an id of 0 means the object is not
     * created.
     */
    protected final int[] frameBuffer = new int[1];
    protected final int[] texture_out = new int[1];
    /** True until the next frame is drawn (new picture or new GL context). */
    protected volatile boolean dirty = true;
    /**
     * Copy-on-write, so targets can be added or removed from another thread while
     * sendTextureToTargets iterates over a snapshot.
     */
    private final List<GLTextureInputRenderer> sec_targets = new CopyOnWriteArrayList<>();
    private final FloatBuffer sec_positions = secBuffer(SEC_POSITIONS);
    private final FloatBuffer sec_texCoords = secBuffer(SEC_TEXCOORDS);
    /**
     * False means drawFrame must compile and link programHandle before drawing.
     */
    private boolean sec_initialized;
    /**
     * Size the framebuffer texture was allocated at; 0 forces a reallocation on the next draw.
     */
    private int sec_fboWidth;
    private int sec_fboHeight;

    private static FloatBuffer secBuffer(float[] values) {
        // Direct, native-order storage, which glVertexAttribPointer needs, at 4 bytes per float:
        // the 8 floats of a quad take 32 bytes. position(0) rewinds so GL reads from the first
        // value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void addTarget(GLTextureInputRenderer target) {
        // Keeps duplicates out, so no target is fed twice in one frame.
        if (!sec_targets.contains(target)) {
            sec_targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        sec_targets.remove(target);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Forgets the GL objects (for a new GL context) and marks the renderer dirty, so the next frame
     * builds and draws again.
     */
    public void reInitialize() {
        // Only flags and stored sizes are reset; this method deletes no GL objects. The zeroed
        // size makes the next drawFrame call secInitFrameBuffer.
        sec_initialized = false;
        sec_fboWidth = 0;
        sec_fboHeight = 0;
        dirty = true;
    }

    /**
     * Draws if dirty, then hands the texture to every target; newData tells them it changed.
     */
    public void onDrawFrame() {
        // Read once, so the flag sent to targets matches whether this call drew.
        boolean newData = dirty;
        if (newData) {
            drawFrame();
            dirty = false;
        }
        // Targets get the texture every frame, even when nothing was redrawn; a newData of false
        // lets them skip their own work.
        sendTextureToTargets(texture_out[0], newData);
    }

    protected void sendTextureToTargets(int texture, boolean newData) {
        for (GLTextureInputRenderer target : sec_targets) {
            target.newTextureReady(texture, this, newData);
        }
    }

    /**
     * Renders texture_in through the program into the own framebuffer, width x height.
     */
    protected void drawFrame() {
        if (!sec_initialized) {
            secInitProgram();
            sec_initialized = true;
        }
        // A size change, such as a 640x480 picture replaced by an 800x600 one, or the zeroed size
        // after reInitialize, reallocates the framebuffer texture.
        if (sec_fboWidth != width || sec_fboHeight != height) {
            secInitFrameBuffer();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programHandle);
        // Cleared to opaque black before the quad covers it.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        secpassShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinds so that later drawing goes to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public String getSecVertexShader() {
        return "attribute vec4 a_Position;\n"
                + "attribute vec2 a_TexCoord;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  v_TexCoord = a_TexCoord;\n"
                + "  gl_Position = a_Position;\n"
                + "}\n";
    }

    /**
     * Pass-through: samples u_Texture0 at v_TexCoord.
     */
    public String getSecFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n"
                + "}\n";
    }

    /**
     * Looks up the attribute and uniform locations once programHandle is linked.
     */
    public void initializeShaderHandles() {
        // Locations were bound to 0 and 1 before linking, so these lookups give those values when
        // the shader uses the names. A name the shader leaves unused gives -1.
        positionHandle = GLES20.glGetAttribLocation(programHandle, SEC_ATTRIBUTE_POSITION);
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, SEC_ATTRIBUTE_TEXCOORD);
        textureHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_TEXTURE0);
    }

    /**
     * Feeds the quad and binds texture_in to unit 0 as u_Texture0, before each draw.
     */
    public void secpassShaderValues() {
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, sec_positions);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, sec_texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Unit 0 matches the 0 given to glUniform1i below; the sampler reads whatever unit the
        // uniform names.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        GLES20.glUniform1i(textureHandle, 0);
    }

    /**
     * Frees the program, framebuffer and output texture; a later frame builds them again.
     */
    public void destroy() {
        // An id of 0 means there is no program, so a second call, or a call before any draw, skips
        // the deletion.
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        secDeleteFrameBuffer();
        // Clears sec_initialized and the stored size, so a later draw builds everything again.
        reInitialize();
    }

    private void secInitProgram() {
        int vertex = secCompile(GLES20.GL_VERTEX_SHADER, getSecVertexShader());
        int fragment = secCompile(GLES20.GL_FRAGMENT_SHADER, getSecFragmentShader());
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertex);
        GLES20.glAttachShader(programHandle, fragment);
        // Bindings take effect only at link time, so they must come before glLinkProgram.
        GLES20.glBindAttribLocation(programHandle, 0, SEC_ATTRIBUTE_POSITION);
        GLES20.glBindAttribLocation(programHandle, 1, SEC_ATTRIBUTE_TEXCOORD);
        GLES20.glLinkProgram(programHandle);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        // Link and compile failures are only logged; the program id is kept and drawing goes on
        // with it.
        if (status[0] == 0) {
            Log.e(SEC_TAG, "link: " + GLES20.glGetProgramInfoLog(programHandle));
        }
        // Attached shaders are only flagged here; GL frees them together with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        initializeShaderHandles();
    }

    private static int secCompile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(SEC_TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private void secInitFrameBuffer() {
        // Frees the previous framebuffer and texture before making new ones of the new size.
        secDeleteFrameBuffer();
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, texture_out, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out[0]);
        // Null data allocates width x height RGBA storage without uploading any pixels; drawFrame
        // fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        // Attaching texture_out as colour attachment 0 makes drawing into frameBuffer write that
        // texture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture_out[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        sec_fboWidth = width;
        sec_fboHeight = height;
    }

    private void secDeleteFrameBuffer() {
        // Zero ids are skipped, so this method can run before anything has been created.
        if (frameBuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer[0] = 0;
        }
        if (texture_out[0] != 0) {
            GLES20.glDeleteTextures(1, texture_out, 0);
            texture_out[0] = 0;
        }
    }
}
