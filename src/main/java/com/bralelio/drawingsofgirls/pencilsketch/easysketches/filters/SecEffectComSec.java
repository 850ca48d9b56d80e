/*
 * Effect that wraps a computing filter built from the given Context.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecEffectComSec extends SecMyMainEffect {

    public SecEffectComSec(Context context){
        sec_filter = getNewFilter(context);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // Uses the filter's own defaults, since no parameters are preset.
        sec_filter = new SecPrismaFilterComutingSecSec(context);
        return sec_filter;
    }
}
