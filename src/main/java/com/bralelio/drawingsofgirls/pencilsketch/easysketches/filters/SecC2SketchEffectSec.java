/*
 * Effect that wraps a pencil filter built from the drawingtool1 drawable with value 1 in MY_NORMAL
 * mode.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecC2SketchEffectSec extends SecMyMainEffect {

    public SecC2SketchEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // Differs from SecBeautyEffectSec only in the drawable and the value 1 in place of 3.
        sec_filter = new  SecOptimistPencilFilterSecSec(context,R.drawable.drawingtool1,1, SecMyMainEffect.MY_NORMAL, false);
        return sec_filter;
    }

}
