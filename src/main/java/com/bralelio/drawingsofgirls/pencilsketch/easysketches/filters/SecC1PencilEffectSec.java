/*
 * Effect that wraps a colour-pencil blend group, which needs no Context or drawable;
 * addSettingViews adds no views to the layout it is given.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;
import android.widget.LinearLayout;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecC1PencilEffectSec extends SecMyMainEffect {

    public SecC1PencilEffectSec(Context context){

        sec_filter = getNewFilter(context);
    }
    @Override
    public SecBasicFilter getNewFilter(Context context) {
        // The Context argument is not used for this filter.
        sec_filter = new SecColorPencilBlendFilterSecSec();
        return sec_filter;
    }

    public void addSettingViews(Context c, LinearLayout linearLayout){

    }
}
