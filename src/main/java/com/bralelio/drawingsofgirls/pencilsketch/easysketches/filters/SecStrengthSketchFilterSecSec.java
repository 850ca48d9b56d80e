/*
 * Group filter that sharpens the input with a monochrome unsharp mask of strength 2 and passes it
 * to a texture filter built from hlRes and type. The sharpen stage is the initial filter and the
 * texture stage is the terminal one.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecStrengthSketchFilterSecSec extends SecGroupFilterSec {

	public SecStrengthSketchFilterSecSec(Context context,int hlRes,int type){
		SecMonoUnsharpMaskFilterSec sketch = new SecMonoUnsharpMaskFilterSec(1, 2f);
		SecPTexture4FilterSecSecSec tp = new SecPTexture4FilterSecSecSec(context, hlRes,type);
		sketch.addTarget(tp);
		tp.addTarget(this);
		registerInitialFilter(sketch);
		registerTerminalFilter(tp);
		
	}

}
