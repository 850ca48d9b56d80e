package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter;

/**
 * Runs a fragment shader given as text (u_Texture0, v_TexCoord, u_TexelWidth, u_TexelHeight);
 * pass-through until one is set.
 */
public class SecGenericFilterSec extends SecBasicFilter {
    private String sec_fragmentShader;

    /**
     * Takes effect when the program is next built (first frame or after reInitialize).
     */
    public void setFragmentShader(String shader) {
        sec_fragmentShader = shader;
    }

    @Override
    public String getSecFragmentShader() {
        return sec_fragmentShader != null ? sec_fragmentShader : super.getSecFragmentShader();
    }
}
