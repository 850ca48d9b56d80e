/*
 * Effect whose sec_filter is a noise filter built from the given context, set up in the
 * constructor and rebuilt on each getNewFilter call.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPrismaNoiseEffectSec extends SecMyMainEffect {

	
	@Override
	public SecBasicFilter getNewFilter(Context mContext) {

		sec_filter = new SecPrismaNoiseFilterSecSec(mContext);
		return sec_filter;
	}
	
	public SecPrismaNoiseEffectSec(Context mContext){
		sec_filter = getNewFilter(mContext);
	}


}
