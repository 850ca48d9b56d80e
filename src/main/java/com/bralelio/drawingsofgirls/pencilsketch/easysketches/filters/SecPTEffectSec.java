/*
 * Supplies a SecHollywoodPrismaFilterSecSec as this effect's filter, with no parameters set.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPTEffectSec extends SecMyMainEffect {
    public SecPTEffectSec(Context context) {
        this.sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // Each call replaces the stored filter with a new one and returns that same object.
        this.sec_filter = new SecHollywoodPrismaFilterSecSec();
        return this.sec_filter;
    }
}
