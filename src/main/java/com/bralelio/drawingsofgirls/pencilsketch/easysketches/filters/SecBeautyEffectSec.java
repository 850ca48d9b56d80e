/*
 * Effect that wraps a pencil filter built from the blackstroes drawable with value 3 in MY_NORMAL
 * mode.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecBeautyEffectSec extends SecMyMainEffect {

    public SecBeautyEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // Also assigned to sec_filter, so the field and the return value hold the same new filter.
        sec_filter = new  SecOptimistPencilFilterSecSec(context,R.drawable.blackstroes,3, SecMyMainEffect.MY_NORMAL, false);
        return sec_filter;
    }

}
