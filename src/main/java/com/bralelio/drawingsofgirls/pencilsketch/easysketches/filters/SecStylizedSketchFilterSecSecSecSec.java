package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecSobelEdgeDetectionFilterSecSecSec;

/**
 * Stylised sketch: soft dark strokes on white from the Sobel magnitude of luminance, weak edges
 * (below 0.1) dropped and strong ones (0.7 and up) fully dark.
 */
public class SecStylizedSketchFilterSecSecSecSec extends SecSobelEdgeDetectionFilterSecSecSec {

    @Override
    public String getSecFragmentShader() {
        return SEC_SOBEL_HEADER
                + "void main(){\n"
                + "  float stroke = smoothstep(0.1, 0.7, sobel());\n"
                + "  gl_FragColor = vec4(vec3(1.0 - stroke), 1.0);\n"
                + "}\n";
    }
}
