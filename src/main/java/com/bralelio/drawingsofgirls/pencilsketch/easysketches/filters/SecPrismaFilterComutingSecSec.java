/*
 * Group filter that runs the input through basic adjustments, a monochrome unsharp mask and a
 * generic filter whose fragment shader is read from a raw resource. Every parameter get and set is
 * delegated to the adjustments stage, so the sharpen strength and the shader stay fixed.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGenericFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

import java.io.IOException;

public class SecPrismaFilterComutingSecSec extends SecGroupFilterSec {
	
	SecMySecBasicFilter adjustments = new SecMySecBasicFilter();
	
	public SecPrismaFilterComutingSecSec(Context context){
		SecMonoUnsharpMaskFilterSec sharpen = new SecMonoUnsharpMaskFilterSec(1, 1f);

        // Generic filter driven by the ctxprisma fragment shader
        SecGenericFilterSec filter = new SecGenericFilterSec();
        // A failed read is printed and swallowed, so the constructor still completes and wires the
        // filter into the chain.
        try {
            filter.setFragmentShader(SecReadRawResources.readSecTextFileFromRawResource(context,R.raw.ctxprisma));
        } catch (IOException e) {
            e.printStackTrace();
        }

		adjustments.addTarget(sharpen);
		sharpen.addTarget(filter);
        filter.addTarget(this);
		// Only adjustments receives the group's input, and filter is the terminal stage that
		// outputs to this group.
		registerInitialFilter(adjustments);
        registerFilter(sharpen);
		registerTerminalFilter(filter);
        
	}
	
	@Override
	public void setParameter(String name, float value) {
    	adjustments.setParameter(name, value);
	}
	
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}

}
