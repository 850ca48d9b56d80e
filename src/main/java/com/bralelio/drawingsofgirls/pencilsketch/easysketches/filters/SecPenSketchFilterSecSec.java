/*
 * Draws a pen sketch. A threshold edge filter set to 0.32 feeds a false-colour stage, which gets
 * two RGB triples in the 0–1 range: a blue and a light grey. Neither setParameter nor getParameter
 * is overridden, so any parameters fall to the group base class.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecFalseColourFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSecThresholdSketchFilterSecSecSec;

public class SecPenSketchFilterSecSec extends SecGroupFilterSec {

    public SecPenSketchFilterSecSec() {
        SecSecThresholdSketchFilterSecSecSec sec_thresholdEdge = new SecSecThresholdSketchFilterSecSecSec(0.32f);
        SecFalseColourFilterSec colour = new SecFalseColourFilterSec(new float[]{0.0f, 0.0f, 0.9f}, new float[]{0.9f, 0.9f, 0.9f});
        sec_thresholdEdge.addTarget(colour);
        colour.addTarget(this);
        registerInitialFilter(sec_thresholdEdge);
        registerTerminalFilter(colour);
    }
}
