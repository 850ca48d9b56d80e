/*
 * Wraps a SecMichealFilterSecSec, passing a null context because that filter's constructor does
 * not use one.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecMichealEffectSec extends SecMyMainEffect {
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        sec_filter = new SecMichealFilterSecSec(context);
        return sec_filter;
    }

    public SecMichealEffectSec() {
        sec_filter = getNewFilter(null);
    }
}
