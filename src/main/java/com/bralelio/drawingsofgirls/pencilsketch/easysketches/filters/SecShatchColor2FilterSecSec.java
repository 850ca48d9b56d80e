/*
 * Colours a cross-filtered image by colour-blending it with a saturation-adjusted copy of the
 * input. basic feeds cross, and cross feeds blend input 0, while color takes the raw input into
 * blend input 1. Both basic and color are registered as initial filters. Saturation is stored
 * here, brightness and contrast are forwarded to basic, and any other name is ignored or reads as
 * 0.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;

public class SecShatchColor2FilterSecSec extends SecGroupFilterSec {
	
	
	SecMySecBasicFilter basic = new SecMySecBasicFilter();
	/**
	 * Stored as slider/10, so the default 0.9 corresponds to slider 9.
	 */
	float saturation = 0.9f;
	SecSaturationFilterSec color;

    public SecShatchColor2FilterSecSec(Context context,int hlRes, int type){
        SecMyCrossFilterSecSec cross = new SecMyCrossFilterSecSec(context,hlRes,type);        
        color = new SecSaturationFilterSec(saturation);
        SecColourBlendFilterSecSec blend = new SecColourBlendFilterSecSec();
        basic.addTarget(cross);
        cross.addTarget(blend);
        color.addTarget(blend);
        blend.addTarget(this);
        // The cross output is blend input 0 and the saturated input is input 1.
        blend.registerFilterLocation(cross, 0);
        blend.registerFilterLocation(color, 1);

        registerInitialFilter(basic);
        registerFilter(cross);
        registerInitialFilter(color);
        registerTerminalFilter(blend);
    }
    

    @Override
    public float getParameter(String name){
    	if(name.equals(SecMyMainEffect.MY_SATURATION)){
    		return saturation*10f;
    	}else if(name.equals(SecMyMainEffect.MY_BRIGHTNESS)){
    		// Brightness and contrast live in basic, so their values come from it rather than from
    		// a field here.
    		return basic.getParameter(name);
    	}else if(name.equals(SecMyMainEffect.MY_CONTRAST)){
    		return basic.getParameter(name);
    	}
    	return 0;
    }
    
	@Override
	public void setParameter(String name, float value) {
    	if(name.equals(SecMyMainEffect.MY_SATURATION)){
    		// For example, a slider value of 12 becomes saturation 1.2.
    		saturation = value/10f;
    		color.setFl_saturation(saturation);
    	}else if(name.equals(SecMyMainEffect.MY_BRIGHTNESS)){
    		basic.setParameter(name, value);
    	}else if(name.equals(SecMyMainEffect.MY_CONTRAST)){
    		basic.setParameter(name, value);
    	}		
	}

}
