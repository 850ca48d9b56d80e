/*
 * Draws a black-and-white line sketch. The shared Sobel header measures the luminance gradient,
 * and a fixed threshold, baked in as a literal, decides each pixel. Alpha is forced to 1.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecSobelEdgeDetectionFilterSecSecSec;

/**
 * Threshold sketch: black where the Sobel magnitude reaches the threshold, white elsewhere.
 */
public class SecSecThresholdSketchFilterSecSecSec extends SecSobelEdgeDetectionFilterSecSecSec {
    private final float sec_threshold;

    public SecSecThresholdSketchFilterSecSecSec(float threshold) {
        sec_threshold = threshold;
    }

    @Override
    public String getSecFragmentShader() {
        // 1 - step gives 0 (black) when the magnitude is at least the threshold. With a threshold
        // of 0.3, a magnitude of 0.5 is black and 0.1 is white.
        return SEC_SOBEL_HEADER
                + "void main(){\n"
                + "  gl_FragColor = vec4(vec3(1.0 - step(" + sec_threshold + ", sobel())), 1.0);\n"
                + "}\n";
    }
}
