/*
 * Effect whose sec_filter is a cross filter built from the carbon texture drawable with 3 as its
 * last argument, rebuilt on each getNewFilter call.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecSecMyCrossEffect extends SecMyMainEffect {

	@Override
	public SecBasicFilter getNewFilter(Context context) {
		sec_filter = new SecMyCrossFilterSecSec(context,R.drawable.carbontexture,3);	
		return sec_filter;
	}
	
	public SecSecMyCrossEffect(Context context){
		sec_filter = getNewFilter(context);
	}

}
