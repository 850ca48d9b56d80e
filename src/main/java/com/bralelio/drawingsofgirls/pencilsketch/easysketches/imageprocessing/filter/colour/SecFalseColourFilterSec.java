/*
 * Recolours the image by luminance: each texel's weighted brightness picks a point on a straight
 * ramp between two RGB colours, and alpha is kept. Both colours are written into the shader text
 * as literals when the text is requested, so this filter has no uniforms of its own to look up or
 * send.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * False colour: maps luminance 0-1 onto a ramp from the first colour to the second (RGB, 0-1).
 */
public class SecFalseColourFilterSec extends SecBasicFilter {
    /**
     * Only indices 0 to 2 of each array are read, and they are read when the shader text is built
     * rather than at construction.
     */
    private final float[] sec_first;
    private final float[] sec_second;

    public SecFalseColourFilterSec(float[] first, float[] second) {
        sec_first = first;
        sec_second = second;
    }

    @Override
    public String getSecFragmentShader() {
        // The weights sum to 1, so white gives l = 1 and the full second colour, black gives the
        // first, and a mid grey of 0.5 gives the halfway blend.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  vec3 first = vec3(" + sec_first[0] + ", " + sec_first[1] + ", " + sec_first[2] + ");\n"
                + "  vec3 second = vec3(" + sec_second[0] + ", " + sec_second[1] + ", " + sec_second[2] + ");\n"
                + "  gl_FragColor = vec4(mix(first, second, l), c.a);\n"
                + "}\n";
    }
}
