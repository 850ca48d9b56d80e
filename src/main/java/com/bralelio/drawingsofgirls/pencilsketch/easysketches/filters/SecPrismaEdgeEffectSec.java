/*
 * Effect whose sec_filter is a cartoon filter built with the flag true, created in the constructor
 * and again on each getNewFilter call.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecPrismaEdgeEffectSec extends SecMyMainEffect {

	@Override
	public SecBasicFilter getNewFilter(Context mContext) {
		sec_filter = new SecMyCartoonFilterSecSec(mContext,true);
		return sec_filter;
	}
	
	public SecPrismaEdgeEffectSec(Context mContext){
		sec_filter = getNewFilter(mContext);
	}
	

}
