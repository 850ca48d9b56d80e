/*
 * Cartoon effect that chains sharpening, toon posterisation, a Kuwahara smoothing pass and a
 * pencil filter. The pencil filter is built from a drawing-tool drawable in normal mode. The data
 * order comes from the addTarget calls, sharpen to toon to kuwahara to pencil, and not from the
 * order of registration. Saturation is only stored and read back, and the levels name changes
 * nothing and reads as 0.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecFastKuwaharaFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSmoothToonFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecUnsharpMaskFilterSec;

public class SecSimpleCartoonFilterSecSec extends SecGroupFilterSec {
	float saturation=1f;
	SecSaturationFilterSec color;
	public SecSimpleCartoonFilterSecSec(Context context){
		// Fixed strength of 5, which no parameter here changes.
		SecUnsharpMaskFilterSec sharpen = new SecUnsharpMaskFilterSec(1, 5f);
		SecOptimistPencilFilterSecSec pencil = new SecOptimistPencilFilterSecSec(context,R.drawable.drawingtool1,2,SecMyMainEffect.MY_NORMAL,true);
		SecSmoothToonFilterSecSec toon = new SecSmoothToonFilterSecSec(0.3f, 1f, 45f);
		SecFastKuwaharaFilterSec kuwahara = new SecFastKuwaharaFilterSec(2);
		sharpen.addTarget(toon);
		toon.addTarget(kuwahara);
		kuwahara.addTarget(pencil);
		pencil.addTarget(this);

		// Only sharpen receives the group's input; pencil is the terminal stage that outputs to
		// this group.
		registerInitialFilter(sharpen);
		registerFilter(kuwahara);
		registerFilter(toon);
		registerTerminalFilter(pencil);
	}

	@Override
	public void setParameter(String name, float value) {
		 if(name.equals(SecMyMainEffect.MY_SATURATION)){
			 // Stored so that getParameter returns value/10*10, which gives back the value that
			 // was set.
			 saturation = value/10f;
			 // no saturation filter is part of this pipeline
			 if(color != null){
				 color.setFl_saturation(saturation);
			 }
		 }else if(name.equals(SecMyMainEffect.MY_LEVELS)){
			 
		 }
	}
	
	@Override
	public float getParameter(String name) {
		 if(name.equals(SecMyMainEffect.MY_SATURATION)){
			 return saturation*10f;
		 }else if(name.equals(SecMyMainEffect.MY_LEVELS)){
			 
		 }
		return 0;
	}
	
	
}
