/*
 * Shows each pixel as 1 minus the shared Sobel gradient magnitude, in grey with opaque alpha.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecSobelEdgeDetectionFilterSecSecSec;

/**
 * Sketch: the inverted Sobel magnitude, dark lines on white.
 */
public class SecSketchFilterSecSecSecSec extends SecSobelEdgeDetectionFilterSecSecSec {

    @Override
    public String getSecFragmentShader() {
        // A magnitude of 0.25 gives grey 0.75, and magnitudes above 1 fall below 0 in the shader.
        return SEC_SOBEL_HEADER
                + "void main(){\n"
                + "  gl_FragColor = vec4(vec3(1.0 - sobel()), 1.0);\n"
                + "}\n";
    }
}
