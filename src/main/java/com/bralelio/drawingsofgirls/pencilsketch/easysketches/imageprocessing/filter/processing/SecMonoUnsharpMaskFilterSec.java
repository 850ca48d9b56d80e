package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing;

/**
 * Unsharp mask whose output is the grey luminance of the sharpened colour.
 */
public class SecMonoUnsharpMaskFilterSec extends SecUnsharpMaskFilterSec {

    public SecMonoUnsharpMaskFilterSec(int blur, float intensity) {
        super(blur, intensity);
    }

    @Override
    public String getSecFragmentShader() {
        return secShader("vec4(vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721))), 1.0)");
    }
}
