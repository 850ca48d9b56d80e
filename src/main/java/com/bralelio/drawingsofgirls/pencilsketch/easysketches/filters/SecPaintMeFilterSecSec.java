/*
 * Gives a painted look. The basic adjustments feed a Kuwahara filter of radius 5, and its output
 * leaves the group. Parameters go unchanged to the adjustment stage, so saturation, brightness and
 * contrast use its formulas, for example a value of 8 becomes saturation 0.8.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecKuwaharaFilterSec;

public class SecPaintMeFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_adjustments;

    public SecPaintMeFilterSecSec() {
        sec_adjustments = new SecMySecBasicFilter();
        SecKuwaharaFilterSec sec_kuwaharaFilter = new SecKuwaharaFilterSec(5);

        sec_adjustments.addTarget(sec_kuwaharaFilter);
        sec_kuwaharaFilter.addTarget(this);
        registerInitialFilter(sec_adjustments);
        registerTerminalFilter(sec_kuwaharaFilter);
    }

    @Override
    public void setParameter(String name, float value) {
        sec_adjustments.setParameter(name, value);
    }

    @Override
    public float getParameter(String name) {
        return sec_adjustments.getParameter(name);
    }
}
