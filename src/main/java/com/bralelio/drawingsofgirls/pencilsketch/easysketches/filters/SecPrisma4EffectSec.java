/*
 * Supplies a SecPrisma4FilterSecSec that uses the blackstroes drawable with the number 8. Levels
 * are left at that filter's own default, and each call to getNewFilter replaces the stored filter.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPrisma4EffectSec extends SecMyMainEffect {
    public SecPrisma4EffectSec(Context context) {
        this.sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        this.sec_filter = new SecPrisma4FilterSecSec(context, R.drawable.blackstroes, 8);
        return this.sec_filter;
    }
}
