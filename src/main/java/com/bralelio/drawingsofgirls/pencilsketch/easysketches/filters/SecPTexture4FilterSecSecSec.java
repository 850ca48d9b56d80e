package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

/**
 * Pencil texture: input 0 is the image, input 1 the 2x2 pattern sheet. The pixel's luminance
 * picks a quarter of the sheet, repeated sec_scaling times across the frame; near-white pixels
 * stay white paper.
 */
public class SecPTexture4FilterSecSecSec extends SecNoDarkEffSec {

    /**
     * paramResId is the sheet's drawable and its cache key; texture_size is the tile count per
     * side (at least 1). The sheet is fed as input 1 the way SecNoDarkEffSec feeds it.
     */
    public SecPTexture4FilterSecSecSec(Context paramSecContext, int paramResId, int texture_size) {
        super(paramSecContext, paramResId, texture_size);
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
                + "const float scaling = " + sec_scaling + ";\n"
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
