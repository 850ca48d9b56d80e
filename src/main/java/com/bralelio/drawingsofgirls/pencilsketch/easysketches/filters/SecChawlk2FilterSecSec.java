/*
 * Group filter that sends its input to an adjustments filter and to a threshold sketch filter. A
 * colour burn blend merges the two (adjustments at slot 0, threshold at slot 1). A texture filter
 * then applies the given drawable and coordinate value and produces the group's output. Every
 * parameter is passed to the adjustments filter.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBurnBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSecThresholdSketchFilterSecSecSec;

public class SecChawlk2FilterSecSec extends SecGroupFilterSec {


    SecMySecBasicFilter sec_adjustments;

    public SecChawlk2FilterSecSec(Context context, int asset_index, int texture_coordinates){


        sec_adjustments = new SecMySecBasicFilter();
        // The threshold 0.20f is fixed here and cannot be changed through setParameter.
        SecSecThresholdSketchFilterSecSecSec secThresholdSketchFilter = new  SecSecThresholdSketchFilterSecSecSec(0.20f);

        SecColourBurnBlendFilterSecSec secColourBurnBlendFilter = new SecColourBurnBlendFilterSecSec();

        sec_adjustments.addTarget(secColourBurnBlendFilter);

        secThresholdSketchFilter.addTarget(secColourBurnBlendFilter);

        // The slot order decides which layer is burned into which. Swapping the slots changes the
        // output.
        secColourBurnBlendFilter.registerFilterLocation(sec_adjustments,0);
        secColourBurnBlendFilter.registerFilterLocation(secThresholdSketchFilter,1);

        SecTexture4FilterNullBSecSecSec texture4FilterNullB = new SecTexture4FilterNullBSecSecSec(context,asset_index,texture_coordinates);

        secColourBurnBlendFilter.addTarget(texture4FilterNullB);
        // The texture filter is the last step, so it is registered as terminal below.
        texture4FilterNullB.addTarget(this);


        registerInitialFilter(sec_adjustments);
        registerInitialFilter(secThresholdSketchFilter);
        registerFilter(secColourBurnBlendFilter);
        registerTerminalFilter(texture4FilterNullB);

    }

    @Override
    public void setParameter(String name, float value) {
       // Every name is passed on, so the names this group accepts are the ones sec_adjustments
       // accepts.
       sec_adjustments.setParameter(name,value);
    }

    @Override
    public float getParameter(String name) {
        return sec_adjustments.getParameter(name);
    }
}
