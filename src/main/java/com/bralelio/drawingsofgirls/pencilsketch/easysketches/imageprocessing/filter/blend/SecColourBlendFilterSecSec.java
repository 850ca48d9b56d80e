/*
 * Gives a two-slot SecMultiInputFilterSecSec a blend shader built by secBlendShader plus the GLSL
 * helpers lum and setLum.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;

/**
 * Colour blend: hue and saturation of input 1 with the luminosity of input 0, weighted by input
 * 1's alpha.
 */
public class SecColourBlendFilterSecSec extends SecMultiInputFilterSecSec {

    public SecColourBlendFilterSecSec() {
        super(2);
    }

    @Override
    public String getSecFragmentShader() {
        // setLum adds the luminance gap, then scales channels about l so none leaves 0-1: red
        // (1,0,0) on base luminance 0.5 becomes (1.2,0.2,0.2), then (1.0,0.286,0.286).
        return secBlendShader("float lum(vec3 c){ return dot(c, vec3(0.3, 0.59, 0.11)); }\n"
                + "vec3 setLum(vec3 c, float l){\n"
                + "  c += vec3(l - lum(c));\n"
                + "  float n = min(min(c.r, c.g), c.b);\n"
                + "  float x = max(max(c.r, c.g), c.b);\n"
                + "  if (n < 0.0) c = l + (c - l) * l / (l - n);\n"
                + "  if (x > 1.0) c = l + (c - l) * (1.0 - l) / (x - l);\n"
                + "  return c;\n"
                + "}\n",
                "mix(base.rgb, setLum(over.rgb, lum(base.rgb)), over.a)");
    }
}
