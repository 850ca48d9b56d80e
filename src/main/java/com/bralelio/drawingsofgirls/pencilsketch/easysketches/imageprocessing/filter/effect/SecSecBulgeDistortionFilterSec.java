package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

import android.graphics.PointF;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

/**
 * Bulge: inside the circle of the given radius around the centre (texture units, aspect = height
 * / width of the circle) the picture is magnified, most at the centre; scale 0-1 sets how much.
 */
public class SecSecBulgeDistortionFilterSec extends SecBasicFilter {
    private final PointF sec_center;
    private final float sec_scale;
    private final float sec_radius;
    private final float sec_aspect;

    public SecSecBulgeDistortionFilterSec(PointF center, float scale, float radius, float aspect) {
        sec_center = center;
        sec_scale = scale;
        sec_radius = radius;
        sec_aspect = aspect;
    }

    /**
     * Factor for the offset from the centre, 1 at the rim; p is distance / radius.
     */
    protected String getSecPercent() {
        return "(1.0 - (1.0 - p) * SCALE) * (1.0 - (1.0 - p) * SCALE)";
    }

    @Override
    public String getSecFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const vec2 CENTER = vec2(" + sec_center.x + ", " + sec_center.y + ");\n"
                + "const float SCALE = " + sec_scale + ";\n"
                + "const float RADIUS = " + sec_radius + ";\n"
                + "const float ASPECT = " + sec_aspect + ";\n"
                + "void main(){\n"
                + "  vec2 uv = v_TexCoord;\n"
                + "  vec2 d = (uv - CENTER) * vec2(1.0, ASPECT);\n"
                + "  float p = length(d) / RADIUS;\n"
                + "  if (p < 1.0) {\n"
                + "    uv = CENTER + (uv - CENTER) * " + getSecPercent() + ";\n"
                + "  }\n"
                + "  gl_FragColor = texture2D(u_Texture0, uv);\n"
                + "}\n";
    }
}
