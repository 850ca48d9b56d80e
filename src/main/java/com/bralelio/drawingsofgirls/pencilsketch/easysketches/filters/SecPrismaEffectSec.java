/*
 * Effect whose sec_filter is a cartoon filter built with the flag false; the constructor passes a
 * null context to getNewFilter.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPrismaEffectSec extends SecMyMainEffect {

	public SecPrismaEffectSec(){
		sec_filter = getNewFilter(null);
	}
	@Override
	public SecBasicFilter getNewFilter(Context mContext) {
		sec_filter = new SecMyCartoonFilterSecSec(mContext,false);
		return sec_filter;
	}

}
