/*
 * Group filter with three input branches. A monochrome filter feeds a smooth toon filter. A colour
 * pencil blend group runs beside it. A soft light blend merges the toon output (slot 0) with the
 * pencil output (slot 1). A colour blend then merges that result (slot 0) with a saturation filter
 * (slot 1) and produces the group's output. Saturation, toon levels and gray level can be set,
 * each with its own scaling.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecSoftLightBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.GetSecMonochromeFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSmoothToonFilterSecSec;

public class SecHollywoodPrismaFilterSecSec extends SecGroupFilterSec {

    GetSecMonochromeFilterSec sec_mono;
    SecSmoothToonFilterSecSec sec_toon;
    SecSaturationFilterSec sec_color;
    /**
     * Starting values. Reported through getParameter, they read as 12, 3 and 4.
     */
    float sec_saturation = 1.2f;
    float sec_gray = 0.40f;
    int sec_levels = 6;

    public SecHollywoodPrismaFilterSecSec(){

        sec_mono=new GetSecMonochromeFilterSec(new float[]{sec_gray,sec_gray,sec_gray},1.0f);
        SecColorPencilBlendFilterSecSec sec_cpencil = new SecColorPencilBlendFilterSecSec();
        // The literal 6 matches sec_levels' starting value, so keep the two in step if either
        // changes. 0.27f and 1 are fixed and cannot be set.
        sec_toon = new SecSmoothToonFilterSecSec(0.27f,1,6);

        SecSoftLightBlendFilterSecSec sec_softlight= new SecSoftLightBlendFilterSecSec();
        sec_mono.addTarget(sec_toon);
        sec_toon.addTarget(sec_softlight);
        sec_cpencil.addTarget(sec_softlight);
        // The slot order decides which layer lights which. Swapping the slots changes the output.
        sec_softlight.registerFilterLocation(sec_toon,0);
        sec_softlight.registerFilterLocation(sec_cpencil,1);

        sec_color = new SecSaturationFilterSec(sec_saturation);

        SecColourBlendFilterSecSec secColourBlendFilter = new SecColourBlendFilterSecSec();
        sec_softlight.addTarget(secColourBlendFilter);
        sec_color.addTarget(secColourBlendFilter);
        secColourBlendFilter.addTarget(SecHollywoodPrismaFilterSecSec.this);

        secColourBlendFilter.registerFilterLocation(sec_softlight,0);
        secColourBlendFilter.registerFilterLocation(sec_color,1);

        // All three initial filters receive the group's input. The toon and soft light filters run
        // inside the group, and the colour blend is terminal.
        registerInitialFilter(sec_cpencil);
        registerInitialFilter(sec_mono);
        registerInitialFilter(sec_color);
        registerFilter(sec_toon);
        registerFilter(sec_softlight);
        registerTerminalFilter(secColourBlendFilter);

    }

    @Override
    public void setParameter(String name, float value) {
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            // UI value in tenths: 12 gives 1.2, the starting value.
            sec_saturation = value / 10.0f;
            sec_color.setFl_saturation(sec_saturation);
        }
        else
        if (name.equals(SecMyMainEffect.MY_LEVELS)) {
            // UI value plus 3, cut toward zero by the int cast. For example 3 gives 6 levels and
            // 2.7 gives 5. No range check is applied.
            sec_levels = (int)(value + 3.0f);
            sec_toon.setLevels(sec_levels);
        }
        else
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // The same gray value goes to all three channels of the monochrome colour. For example
            // 4 gives 0.4, the starting value.
            sec_gray = value / 10.0f;
            sec_mono.setColorls(sec_gray,sec_gray,sec_gray);
        }
    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_SATURATION)) {
            return sec_saturation*10.0f;
        }
        else if (name.equals(SecMyMainEffect.MY_LEVELS)) {
            // Undoes the offset of 3, so the starting 6 levels read back as 3.
            return sec_levels - 3;
        }
        else if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return sec_gray*10.0f;
        }
        // Other names read back as 0, and setParameter ignores them.
        return 0;
    }
}
