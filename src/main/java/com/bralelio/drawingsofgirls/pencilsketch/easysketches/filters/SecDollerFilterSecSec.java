/*
 * Group filter with two input branches. One is an adjustments filter followed by a mono unsharp
 * mask. The other is a stylized sketch filter. A colour burn blend merges them (the sharpened
 * image at slot 0, the sketch at slot 1). A texture filter then applies the given drawable and
 * produces the group's output. All parameters go to the adjustments filter.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBurnBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecDollerFilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_adjustments;

    public SecDollerFilterSecSec(Context context,int asset_index,int texture_coordinates){


        sec_adjustments = new SecMySecBasicFilter();
        SecStylizedSketchFilterSecSecSecSec stylizedSketchFilter = new SecStylizedSketchFilterSecSecSecSec();
        // The arguments 1 and 2.0f are fixed here and cannot be reached through setParameter.
        SecMonoUnsharpMaskFilterSec monoUnsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1,2.0f);

        SecColourBurnBlendFilterSecSec secColourBurnBlendFilter = new SecColourBurnBlendFilterSecSec();

        SecPTexture4FilterSecSecSec texture4Filter = new SecPTexture4FilterSecSecSec(context,asset_index,texture_coordinates);

        // Chain: adjustments, then unsharp mask, then the blend. The sketch branch goes straight
        // into the blend.
        sec_adjustments.addTarget(monoUnsharpMaskFilter);
        monoUnsharpMaskFilter.addTarget(secColourBurnBlendFilter);

        stylizedSketchFilter.addTarget(secColourBurnBlendFilter);
        secColourBurnBlendFilter.addTarget(texture4Filter);


        // The slot order decides which layer is burned into which. Swapping the slots changes the
        // output.
        secColourBurnBlendFilter.registerFilterLocation(monoUnsharpMaskFilter,0);
        secColourBurnBlendFilter.registerFilterLocation(stylizedSketchFilter,1);

        texture4Filter.addTarget(this);


        // Only sec_adjustments and the sketch filter receive the group's input. The unsharp mask
        // and the blend run inside the group, and the texture filter is terminal.
        registerInitialFilter(sec_adjustments);
        registerInitialFilter(stylizedSketchFilter);
        registerFilter(monoUnsharpMaskFilter);
        registerFilter(secColourBurnBlendFilter);
        registerTerminalFilter(texture4Filter);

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
