/*
 * Produces a stylised colour image from three branches fed by the same input. One branch sharpens,
 * tints to a grey monochrome and posterises with a toon pass, then soft-light blends that with an
 * adaptive threshold. The result goes through the texture filter built from hlRes and tileCount,
 * and is then colour-blended with a saturation-adjusted copy of the input. sharp, thresh and color
 * are the registered initial filters, and cblend is the terminal filter that feeds this group. The
 * parameter methods map four slider names onto fields and filters, and each getter inverts its
 * setter's formula.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecSoftLightBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.GetSecMonochromeFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecAdaptiveThresholdFilterSecSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSmoothToonFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecUnsharpMaskFilterSec;

public class SecPrisma4FilterSecSec extends SecGroupFilterSec {
	/**
	 * Grey level for all three channels of the monochrome tint; a brightness slider value b gives
	 * 0.2 + b/40, so the default 0.35 matches b = 6.
	 */
	float dark = 0.35f;
	/**
	 * Posterisation steps for the toon pass; the slider value plus 3, so the default 5 reads back
	 * as 2.
	 */
	int levels = 5;
	/**
	 * Stored as slider/10, so the default 1.3 reads back as 13.
	 */
	float saturation = 1.3f;
	SecSaturationFilterSec color;
	float sharpness;
	SecUnsharpMaskFilterSec sharp;
	GetSecMonochromeFilterSec mono;
	SecSmoothToonFilterSecSec toon;
    
    public SecPrisma4FilterSecSec(Context context, int hlRes, int tileCount){
    	// Must be set before sharp is built, because the unsharp mask takes its intensity from
    	// this field.
    	sharpness=2f;
    	sharp = new SecUnsharpMaskFilterSec(1, sharpness);
        mono = new GetSecMonochromeFilterSec(new float[]{dark,dark,dark},1.0f);
        SecAdaptiveThresholdFilterSecSecSec thresh = new SecAdaptiveThresholdFilterSecSecSec();
        toon = new SecSmoothToonFilterSecSec(0.27f, 0.9f, levels);
  
        SecSoftLightBlendFilterSecSec blend = new SecSoftLightBlendFilterSecSec();
  
        
        sharp.addTarget(mono);
        mono.addTarget(toon);
        toon.addTarget(blend);
        thresh.addTarget(blend);
        
        // The toon branch is blend input 0 and the threshold is input 1, so the soft light blend
        // receives its two images in that order.
        blend.registerFilterLocation(toon,0);
        blend.registerFilterLocation(thresh, 1);
        
        SecPTexture4FilterSecSecSec pt = new SecPTexture4FilterSecSecSec(context, hlRes,tileCount);
        color = new SecSaturationFilterSec(saturation);
        blend.addTarget(pt);
        SecColourBlendFilterSecSec cblend = new SecColourBlendFilterSecSec();
        pt.addTarget(cblend);
        color.addTarget(cblend);
        cblend.addTarget(this);
        // The textured result is colour-blend input 0 and the saturated original is input 1.
        cblend.registerFilterLocation(pt, 0);
        cblend.registerFilterLocation(color, 1);

        registerInitialFilter(sharp);
        registerInitialFilter(thresh);
        registerFilter(mono);
        registerInitialFilter(color);
        registerFilter(blend);
        registerFilter(pt);
        registerFilter(toon);
        registerTerminalFilter(cblend);
    }

    @Override
    public void setParameter(String name, float value) {
    	// Names are compared with equals, so name must be non-null; unmatched names change
    	// nothing.
    	if(name.equals(SecMyMainEffect.MY_SATURATION)){
    		saturation=value/10f;
    		color.setFl_saturation(saturation);
    	}else if(name.equals(SecMyMainEffect.MY_LEVELS)){
    		levels=(int) (value+3);
    		toon.setLevels(levels);
    	}else if(name.equals(SecMyMainEffect.MY_BRIGHTNESS)){
    		dark=0.2f+value/40f;
    		mono.setColorls(dark,dark,dark);
    	}else if(name.equals(SecMyMainEffect.MY_CONTRAST)){
			sharpness = value;
			sharp.setIntensity(sharpness);
		}
    }

    @Override
    public float getParameter(String name) {
    	if(name.equals(SecMyMainEffect.MY_SATURATION)){
    		return saturation*10f;
    	}else if(name.equals(SecMyMainEffect.MY_LEVELS)){
    		return levels-3;
    	}else if(name.equals(SecMyMainEffect.MY_BRIGHTNESS)){
    		return (dark-0.2f)*40f;
    	}else if(name.equals(SecMyMainEffect.MY_CONTRAST)){
    		return sharpness;
    	}
    	// Any unrecognised name reads as 0.
    	return 0;
    }
}
