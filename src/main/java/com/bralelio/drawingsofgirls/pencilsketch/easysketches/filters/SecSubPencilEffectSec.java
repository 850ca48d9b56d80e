/*
 * Effect whose sec_filter is the simple cartoon filter, built from the given context in the
 * constructor and again on each getNewFilter call.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecSubPencilEffectSec extends SecMyMainEffect {

	public SecSubPencilEffectSec(Context context){
		sec_filter = getNewFilter(context);
	}
	@Override
	public SecBasicFilter getNewFilter(Context context) {
		sec_filter = new SecSimpleCartoonFilterSecSec(context);
		return sec_filter;
	}

}
