/*
 * Group filter that turns the input into a two-tone image. Basic adjustments are followed by a
 * strong monochrome unsharp mask and a luminance threshold. Parameters reach only the adjustments
 * stage, so the sharpen strength of 2 and the cutoff of 0.4 stay constant.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecLuminanceThresholdFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecPrismaNoiseFilterSecSec extends SecGroupFilterSec {

	
	SecMySecBasicFilter adjustments = new SecMySecBasicFilter();
	
	public SecPrismaNoiseFilterSecSec(Context context){
        SecMonoUnsharpMaskFilterSec sharpen = new SecMonoUnsharpMaskFilterSec(1, 2f);

        // Fixed cutoff of 0.4; the adjustments upstream change the input's luminance before it
        // meets this threshold.
        SecLuminanceThresholdFilterSec threshold = new SecLuminanceThresholdFilterSec(0.4f); 
        // Pipeline: adjustments -> sharpen -> threshold
        adjustments.addTarget(sharpen);
        sharpen.addTarget(threshold);
        threshold.addTarget(this);
        
        registerInitialFilter(adjustments);
        registerFilter(sharpen);
        registerTerminalFilter(threshold);
		
	}
	

	@Override
	public void setParameter(String name, float value) {
    	// Every name goes to adjustments unchanged.
    	adjustments.setParameter(name, value);
	}
	
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}

}
