package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecKuwaharaFilterSec;

/**
 * Data flows from adjustments through Kuwahara (5) to the output, and every parameter goes to
 * adjustments.
 */
public class SecPaintMeFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_adjustments;

    public SecPaintMeFilterSecSec() {
        sec_adjustments = new SecMySecBasicFilter();
        SecKuwaharaFilterSec level_1 = new SecKuwaharaFilterSec(5);

        sec_adjustments.addTarget(level_1);
        level_1.addTarget(this);
        registerInitialFilter(sec_adjustments);
        registerTerminalFilter(level_1);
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
