/*
 * Wraps a SecMoviePosterFilterSecSec and applies preset slider values on each creation.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecMoviePosterEffectSec extends SecMyMainEffect {
	@Override
	public SecBasicFilter getNewFilter(Context context) {
		sec_filter = new SecMoviePosterFilterSecSec(context);
		// Through the filter's scaling, saturation 6 becomes 0.6 on the saturation stage, and
		// brightness 5 goes to the adjustment stage unchanged.
		sec_filter.setParameter(SecMyMainEffect.MY_SATURATION,6);
		sec_filter.setParameter(SecMyMainEffect.MY_BRIGHTNESS,5);
		return sec_filter;
	}

	public SecMoviePosterEffectSec(Context context) {
		sec_filter = getNewFilter(context);
	}
}
