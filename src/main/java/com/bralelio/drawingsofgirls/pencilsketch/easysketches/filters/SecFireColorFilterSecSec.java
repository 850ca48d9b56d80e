/*
 * Group filter that sends its input to a sketch filter and to a saturation filter at 1.4. A burn
 * blend merges them (sketch at slot 0, saturated image at slot 1) and produces the group's output.
 * The constructor flag chooses colour burn when true and linear burn when false. No parameters are
 * handled here.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecMultiInputFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBurnBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecLinearBurnBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSketchFilterSecSecSecSec;

public class SecFireColorFilterSecSec extends SecGroupFilterSec {

    public SecFireColorFilterSecSec(boolean useColourBurn){

        SecSketchFilterSecSecSecSec sketchFilter = new SecSketchFilterSecSecSecSec();
        SecSaturationFilterSec sec_saturation = new SecSaturationFilterSec(1.4f);
        // Declared as the shared multi-input type so that either blend fits the same wiring below.
        SecMultiInputFilterSecSec sec_burn_blend;
        if(useColourBurn){
            sec_burn_blend = new SecColourBurnBlendFilterSecSec();
        }
        else{
            sec_burn_blend = new SecLinearBurnBlendFilterSecSec();
        }

        sketchFilter.addTarget(sec_burn_blend);
        // Both branches feed the blend, and the blend feeds the group itself.
        sec_saturation.addTarget(sec_burn_blend);
        sec_burn_blend.addTarget(SecFireColorFilterSecSec.this);

        sec_burn_blend.registerFilterLocation(sketchFilter,0);
        // The slot order decides which layer is burned into which. Swapping the slots changes the
        // output.
        sec_burn_blend.registerFilterLocation(sec_saturation,1);

        // Both initial filters receive the group's input, and the blend is the terminal filter.
        registerInitialFilter(sketchFilter);
        registerInitialFilter(sec_saturation);
        registerTerminalFilter(sec_burn_blend);
    }
}
