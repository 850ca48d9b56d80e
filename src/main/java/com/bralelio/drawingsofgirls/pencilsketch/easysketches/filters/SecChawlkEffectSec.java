/*
 * Effect that wraps a chalk group filter built from the blakchawkboard drawable with coordinate
 * value 2, with brightness preset to 7.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecChawlkEffectSec extends SecMyMainEffect {

    public SecChawlkEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        sec_filter = new  SecChawlk2FilterSecSec(context,R.drawable.blakchawkboard,2);
        // Set after construction, so it replaces the adjustments filter's starting brightness
        // through the group's setParameter.
        sec_filter.setParameter(MY_BRIGHTNESS,7.0f);
        return sec_filter;
    }
}
