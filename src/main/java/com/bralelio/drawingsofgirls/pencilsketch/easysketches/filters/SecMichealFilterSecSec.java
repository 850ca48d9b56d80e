/*
 * Chains an adjustment stage, a smooth-toon filter and an emboss filter in series. Every parameter
 * get or set is forwarded to the adjustment stage, the only tunable part.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecEmbossFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSmoothToonFilterSecSec;

public class SecMichealFilterSecSec extends SecGroupFilterSec {
    /**
     * Created at the field so it exists when the constructor links it as the group's single entry
     * filter.
     */
    SecMySecBasicFilter sec_adjustments = new SecMySecBasicFilter();

    public SecMichealFilterSecSec(Context context) {
        // The toon and emboss settings are fixed, and no parameter name reaches them.
        SecSmoothToonFilterSecSec secSmoothToonFilter = new SecSmoothToonFilterSecSec(0.35f, 0.5f, 4.0f);
        SecEmbossFilterSecSec embossFilter = new SecEmbossFilterSecSec(2.0f);
        sec_adjustments.addTarget(secSmoothToonFilter);
        secSmoothToonFilter.addTarget(embossFilter);
        embossFilter.addTarget(this);
        registerInitialFilter(sec_adjustments);
        registerFilter(secSmoothToonFilter);
        registerTerminalFilter(embossFilter);
    }

    @Override
    public void setParameter(String type, float parameter) {
        // Any name is passed through unchanged, so which names take effect is decided by
        // SecMySecBasicFilter.
        sec_adjustments.setParameter(type, parameter);
    }

    @Override
    public float getParameter(String type) {
        return sec_adjustments.getParameter(type);
    }
}
