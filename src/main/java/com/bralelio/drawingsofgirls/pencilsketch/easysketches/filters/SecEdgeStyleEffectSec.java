/*
 * Effect that wraps a Sobel edge detection filter, which needs no Context.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecSobelEdgeDetectionFilterSecSecSec;

public class SecEdgeStyleEffectSec extends SecMyMainEffect {

    public SecEdgeStyleEffectSec(){

        // Passes null because getNewFilter never reads its Context argument.
        sec_filter = getNewFilter(null);
    }

    @Override
    public SecBasicFilter getNewFilter(Context context) {
        sec_filter = new SecSobelEdgeDetectionFilterSecSecSec();
        return sec_filter;
    }

}
