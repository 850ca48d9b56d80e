/*
 * Effect that wraps a pencil filter built from the darklines drawable with value 1 in MY_NOBLACK
 * mode, with contrast preset to 7 and saturation to 0.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecDarkEffectSec extends SecMyMainEffect {

    public SecDarkEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        sec_filter = new  SecOptimistPencilFilterSecSec(context,R.drawable.darklines,1, SecMyMainEffect.MY_NOBLACK, false);
        // These are set after construction, so they replace the filter's starting contrast and
        // saturation.
        sec_filter.setParameter(MY_CONTRAST,7.0f);
        sec_filter.setParameter(MY_SATURATION,0.0f);
        return sec_filter;
    }

}
