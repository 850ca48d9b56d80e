/*
 * Builds a 256-entry RGBA lookup table on the CPU from point lists and applies it per channel on
 * the GPU. The constructor turns each point list into a 256-value curve with secCurve and composes
 * the curves into sec_table. initializeShaderHandles uploads that table as a 256 x 1 texture,
 * deleting any previous one first. secpassShaderValues binds the texture to unit 1 for each draw.
 * destroy releases the texture while the table remains for a later re-upload.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import android.graphics.Point;
import android.opengl.GLES20;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Tone curves given as points (x in, y out, 0-255), joined by straight lines and held flat beyond
 * the end points. The composite RGB curve is applied first, then each channel's own curve; the
 * result is a 256 x 1 lookup texture bound as u_Texture1.
 */
public class SecToneCurveFilterSecSec extends SecBasicFilter {
    private static final String SEC_UNIFORM_CURVE = "u_Texture1";
    /**
     * Holds four bytes per input level: the red, green and blue outputs, then an alpha of 255.
     */
    private final byte[] sec_table = new byte[256 * 4];
    /**
     * The value 0 stands for no texture, and secDeleteCurve relies on this.
     */
    private int sec_curveTexture;
    private int sec_curveHandle;

    public SecToneCurveFilterSecSec(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        int[] composite = secCurve(rgb);
        int[] r = secCurve(red);
        int[] g = secCurve(green);
        int[] b = secCurve(blue);
        for (int i = 0; i < 256; i++) {
            // Each channel curve is indexed by the composite output. If the composite maps 100 to
            // 120 and the red curve maps 120 to 140, entry 100 stores 140. Values above 127 become
            // negative Java bytes but keep the bit pattern that GL reads as unsigned.
            sec_table[i * 4] = (byte) r[composite[i]];
            sec_table[i * 4 + 1] = (byte) g[composite[i]];
            sec_table[i * 4 + 2] = (byte) b[composite[i]];
            sec_table[i * 4 + 3] = (byte) 255;
        }
    }

    /**
     * @return 256 output values, 0-255, for the points sorted by x
     */
    private static int[] secCurve(Point[] points) {
        // Sorting a copy leaves the order of the caller's array untouched. An empty array throws
        // ArrayIndexOutOfBoundsException at sorted[0].
        Point[] sorted = points.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return a.x - b.x;
            }
        });
        int[] curve = new int[256];
        for (int x = 0; x < 256; x++) {
            // These defaults cover inputs outside the points. Below the first x, left stays the
            // first point and its y is held. Beyond the last x, both left and right stay the last
            // point.
            Point left = sorted[0];
            Point right = sorted[sorted.length - 1];
            for (Point p : sorted) {
                // Ends on the last point at or left of x. Among points with equal x it ends on the
                // later one, since Arrays.sort keeps their input order.
                if (p.x <= x) {
                    left = p;
                }
            }
            for (int k = sorted.length - 1; k >= 0; k--) {
                // Walking downward, the last match is the first point at or right of x.
                if (sorted[k].x >= x) {
                    right = sorted[k];
                }
            }
            int y = left.y;
            // Interpolates only strictly between two distinct x values; at a point's own x, its y
            // is used. Example with (0,0), (128,64) and (255,255): x = 64 gives 32, and x = 200
            // gives 64 + 191 * 72 / 127 = 172 after integer truncation.
            if (x > left.x && right.x > left.x) {
                y = left.y + (right.y - left.y) * (x - left.x) / (right.x - left.x);
            }
            // Clamps because nothing checks that the points' y values lie in 0-255.
            curve[x] = Math.max(0, Math.min(255, y));
        }
        return curve;
    }

    @Override
    public String getSecFragmentShader() {
        // (v * 255 + 0.5) / 256 lands on the centre of texel v * 255, so v = 0 reads entry 0 and v
        // = 1 reads entry 255. Each channel takes its own component of that entry.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "vec4 curve(float v){\n"
                + "  return texture2D(u_Texture1, vec2((v * 255.0 + 0.5) / 256.0, 0.5));\n"
                + "}\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  gl_FragColor = vec4(curve(c.r).r, curve(c.g).g, curve(c.b).b, c.a);\n"
                + "}\n";
    }

    @Override
    public void initializeShaderHandles() {
        super.initializeShaderHandles();
        sec_curveHandle = GLES20.glGetUniformLocation(programHandle, SEC_UNIFORM_CURVE);
        secDeleteCurve();
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        sec_curveTexture = texture[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sec_curveTexture);
        // Nearest filtering keeps adjacent table entries from blending. As a minification filter
        // without mipmaps, it also lets the texture be complete with only level 0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The upload goes to the texture just bound on the currently active unit. The binding to
        // unit 1 for drawing happens in secpassShaderValues.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(sec_table));
    }

    @Override
    public void secpassShaderValues() {
        super.secpassShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sec_curveTexture);
        GLES20.glUniform1i(sec_curveHandle, 1);
    }

    @Override
    public void destroy() {
        super.destroy();
        secDeleteCurve();
    }

    private void secDeleteCurve() {
        if (sec_curveTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{sec_curveTexture}, 0);
            sec_curveTexture = 0;
        }
    }
}
