/*
 * Wraps a SecPaintMeFilterSecSec and starts it with reduced saturation.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPaintMeEffectSec extends SecMyMainEffect {
    public SecPaintMeEffectSec(Context context) {
        this.sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        this.sec_filter = new SecPaintMeFilterSecSec();
        // The group forwards this to SecMySecBasicFilter, where 8 × 0.1 gives saturation 0.8,
        // slightly desaturated.
        this.sec_filter.setParameter(SecMyMainEffect.MY_SATURATION, 8);
        return this.sec_filter;
    }
}
