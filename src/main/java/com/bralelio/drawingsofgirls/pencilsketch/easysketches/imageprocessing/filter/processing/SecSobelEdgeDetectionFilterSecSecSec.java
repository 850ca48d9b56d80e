package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Sobel edge detection on luminance: white edges on black. Subclasses may replace the shader; it
 * gets u_TexelWidth and u_TexelHeight, one pixel in texture units.
 */
public class SecSobelEdgeDetectionFilterSecSecSec extends SecBasicFilter {

    /**
     * Shader text declaring luminance lum(x, y) at pixel offsets and the Sobel magnitude
     * sobel(), for this filter and the sketch filters.
     */
    protected static final String SEC_SOBEL_HEADER = "precision mediump float;\n"
            + "uniform sampler2D u_Texture0;\n"
            + "uniform float u_TexelWidth;\n"
            + "uniform float u_TexelHeight;\n"
            + "varying vec2 v_TexCoord;\n"
            + "float lum(float x, float y){\n"
            + "  vec2 o = vec2(x * u_TexelWidth, y * u_TexelHeight);\n"
            + "  return dot(texture2D(u_Texture0, v_TexCoord + o).rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "}\n"
            + "float sobel(){\n"
            + "  float tl = lum(-1.0, -1.0);\n"
            + "  float t = lum(0.0, -1.0);\n"
            + "  float tr = lum(1.0, -1.0);\n"
            + "  float l = lum(-1.0, 0.0);\n"
            + "  float r = lum(1.0, 0.0);\n"
            + "  float bl = lum(-1.0, 1.0);\n"
            + "  float b = lum(0.0, 1.0);\n"
            + "  float br = lum(1.0, 1.0);\n"
            + "  float h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
            + "  float v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\n"
            + "  return length(vec2(h, v));\n"
            + "}\n";

    @Override
    public String getSecFragmentShader() {
        return SEC_SOBEL_HEADER
                + "void main(){\n"
                + "  gl_FragColor = vec4(vec3(sobel()), 1.0);\n"
                + "}\n";
    }
}
