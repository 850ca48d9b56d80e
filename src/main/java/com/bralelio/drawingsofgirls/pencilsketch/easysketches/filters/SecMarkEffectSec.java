/*
 * Wraps a SecMarkFilterSecSec as the effect's filter, built from the context given to the
 * constructor.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecMarkEffectSec extends SecMyMainEffect {
	@Override
	public SecBasicFilter getNewFilter(Context context) {
		// Also stores the new filter in sec_filter, so any later call replaces the effect's
		// current filter.
		sec_filter = new SecMarkFilterSecSec(context);
		return sec_filter;
	}

	public SecMarkEffectSec(Context context) {
		sec_filter = getNewFilter(context);
	}
}
