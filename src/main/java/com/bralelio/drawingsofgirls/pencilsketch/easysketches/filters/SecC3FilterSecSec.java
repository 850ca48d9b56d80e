/*
 * Group filter that sends its input to two branches: an adjustments filter followed by a strength
 * sketch filter, and a saturation filter. A colour blend takes the sketch at slot 0 and the
 * saturated image at slot 1, and its output is the group's output. Saturation, brightness and
 * contrast can be set, and all other parameter names are ignored.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;

public class SecC3FilterSecSec extends SecGroupFilterSec {

    SecMySecBasicFilter sec_basic;
    SecSaturationFilterSec sec_color;
    /**
     * Kept as a factor. getParameter reports it times ten, so the starting 1.2f reads back as 12.
     */
    float saturation = 1.2f;
    public SecC3FilterSecSec(Context context,int asset_index,int texture_coordinates){

        sec_basic = new SecMySecBasicFilter();
        SecStrengthSketchFilterSecSec sec_pencil = new SecStrengthSketchFilterSecSec(context,asset_index,texture_coordinates);
        sec_color = new SecSaturationFilterSec(saturation);
        SecColourBlendFilterSecSec secColourBlendFilter = new SecColourBlendFilterSecSec();
        // Chain: sec_basic feeds sec_pencil, and sec_pencil feeds the blend.
        sec_basic.addTarget(sec_pencil);
        sec_pencil.addTarget(secColourBlendFilter);
        sec_color.addTarget(secColourBlendFilter);
        secColourBlendFilter.addTarget(SecC3FilterSecSec.this);
        // The slot numbers decide which input the blend treats as first and which as second.
        // Swapping them changes the result.
        secColourBlendFilter.registerFilterLocation(sec_pencil,0);
        secColourBlendFilter.registerFilterLocation(sec_color,1);

        // Both initial filters receive the group's input. sec_pencil runs only inside the group,
        // and the blend is the terminal filter.
        registerInitialFilter(sec_basic);
        registerInitialFilter(sec_color);
        registerFilter(sec_pencil);
        registerTerminalFilter(secColourBlendFilter);
    }
   @Override
    public void setParameter(String name, float value) {

        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            // UI values are tenths: 12 gives 1.2, the starting value. The new value goes to
            // sec_basic and to sec_color, which gives the colour blend its colours.
            saturation = value / 10.0f;
            sec_basic.setSec_saturation(saturation);
            sec_color.setFl_saturation(saturation);
        }
        else if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // Brightness and contrast go to sec_basic unchanged, so they use sec_basic's own scale
            // and not the tenths used for saturation.
            sec_basic.setParameter(name,value);
        }
        else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            sec_basic.setParameter(name,value);
        }
    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            return saturation * 10.0f;
        }
        else if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return  sec_basic.getParameter(name);
        }
        else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            return sec_basic.getParameter(name);
        }
        // Names other than the three above read back as 0.
        return 0;
    }
}
