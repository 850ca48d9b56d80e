/*
 * Supplies a SecPrisma4FilterSecSec that uses the drawingtool1 drawable with the number 4, and
 * sets MY_LEVELS to 6 right after the filter is built.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPrisma4Effect2Sec extends SecMyMainEffect {
    public SecPrisma4Effect2Sec(Context context) {
        this.sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        this.sec_filter = new SecPrisma4FilterSecSec(context, R.drawable.drawingtool1, 4);
        // The value is set again each time getNewFilter runs, because every call builds a new
        // filter.
        this.sec_filter.setParameter(SecMyMainEffect.MY_LEVELS, 6.0F);
        return this.sec_filter;
    }
}
