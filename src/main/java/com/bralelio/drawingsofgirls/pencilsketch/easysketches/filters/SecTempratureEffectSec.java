/*
 * Wraps a lookup-table colour filter built from the thermal lookup drawable as an effect, so each
 * pixel's colour is remapped through that table.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecLookupFilterSecSec;

public class SecTempratureEffectSec extends SecMyMainEffect {


    @Override
    public SecBasicFilter getNewFilter(Context context) {
        sec_filter = new SecLookupFilterSecSec(context, R.drawable.lookup_thermal);
        return sec_filter;
    }

    public SecTempratureEffectSec(Context context) {
        super();
        // getNewFilter already stores its new filter in sec_filter, so this assignment sets the
        // field to that same object.
        sec_filter = getNewFilter(context);
    }

}
