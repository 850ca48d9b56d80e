/*
 * Effect that wraps the Doller group filter built from the dollertexture drawable with coordinate
 * value 1.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecDollerEffectSec extends SecMyMainEffect {

    public SecDollerEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // Adds no preset parameters, so the group's starting adjustment values are used.
        sec_filter = new SecDollerFilterSecSec(context,R.drawable.dollertexture,1);
        return sec_filter;
    }

}
