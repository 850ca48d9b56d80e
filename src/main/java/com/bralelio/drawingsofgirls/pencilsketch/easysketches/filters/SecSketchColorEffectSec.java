/*
 * Effect whose sec_filter is a pencil filter built from a drawing-tool drawable in no-black mode,
 * with saturation 0, contrast 7 and brightness 8 applied after it is built.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

public class SecSketchColorEffectSec extends SecMyMainEffect {
	
	public SecSketchColorEffectSec(Context context){
		sec_filter = getNewFilter(context);
	}

	
	@Override
	public SecBasicFilter getNewFilter(Context context) {
		sec_filter = new SecOptimistPencilFilterSecSec(context,R.drawable.drawingtool2,1,SecMyMainEffect.MY_NOBLACK,false);
    	// The presets are applied inside getNewFilter, so each rebuilt filter starts from these
    	// same values.
    	sec_filter.setParameter(SecMyMainEffect.MY_SATURATION, 0f);
    	sec_filter.setParameter(SecMyMainEffect.MY_CONTRAST, 7f);
    	sec_filter.setParameter(SecMyMainEffect.MY_BRIGHTNESS, 8f);
		return sec_filter;
	}

}
