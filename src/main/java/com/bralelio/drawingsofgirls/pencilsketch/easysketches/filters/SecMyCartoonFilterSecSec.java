/*
 * Builds one of two cartoon graphs, chosen by needColor. In both, a monochrome stage feeds a
 * smooth-toon stage, whose output is blended with a second branch. With needColor that branch is a
 * colour-pencil filter merged by a darken blend. Without it, the branch is an adaptive threshold
 * merged by a soft-light blend. A colour blend then combines that result with a
 * saturation-adjusted copy of the input. sec_mono, sec_toon and sec_color are kept so setParameter
 * can retune them, scaling slider values by 10 or offsetting them by 3.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecColourBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecDarkenBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecSoftLightBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.GetSecMonochromeFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecAdaptiveThresholdFilterSecSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecSaturationFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSmoothToonFilterSecSec;

public class SecMyCartoonFilterSecSec extends SecGroupFilterSec {
    /**
     * Both constructor branches overwrite this initial value, with 0.6 or 0.35.
     */
    float brightness = 0.35f;
    SecSaturationFilterSec sec_color;
    /**
     * The default of 5 levels reads back as 2 under MY_LEVELS.
     */
    int sec_levels = 5;
    /**
     * The default 1.3 reads back as 13 under MY_SATURATION.
     */
    float saturation = 1.3f;
    SecSmoothToonFilterSecSec sec_toon;
    GetSecMonochromeFilterSec sec_mono;

    public SecMyCartoonFilterSecSec(Context context, boolean needColor) {
        // The colour graph returns early so the greyscale graph below is not built as well.
        if (needColor) {
            brightness = 0.6f;
            // The same brightness is used for all three channels, so one slider scales them
            // together.
            sec_mono = new GetSecMonochromeFilterSec(new float[]{this.brightness, this.brightness, this.brightness}, 1.0f);
            SecColorPencilBlendFilterSecSec secColorPencilBlendFilter = new SecColorPencilBlendFilterSecSec();
            sec_toon = new SecSmoothToonFilterSecSec(0.17f, 0.7f, sec_levels);
            SecDarkenBlendFilterSecSec blend = new SecDarkenBlendFilterSecSec();
            sec_mono.addTarget(sec_toon);
            sec_toon.addTarget(blend);
            secColorPencilBlendFilter.addTarget(blend);
            // The toon output is slot 0 and the colour-pencil output slot 1 of the darken blend.
            blend.registerFilterLocation(sec_toon, 0);
            blend.registerFilterLocation(secColorPencilBlendFilter, 1);
            sec_color = new SecSaturationFilterSec(saturation);
            SecColourBlendFilterSecSec secColourBlendFilter = new SecColourBlendFilterSecSec();
            blend.addTarget(secColourBlendFilter);
            sec_color.addTarget(secColourBlendFilter);
            secColourBlendFilter.addTarget(this);
            // Slot 0 holds the tone-processed blend and slot 1 the saturation-adjusted input.
            secColourBlendFilter.registerFilterLocation(blend, 0);
            secColourBlendFilter.registerFilterLocation(sec_color, 1);
            // Three initial filters receive the group's input, so sec_color works on the raw
            // image, not the toned one.
            registerInitialFilter(secColorPencilBlendFilter);
            registerInitialFilter(sec_mono);
            registerInitialFilter(sec_color);
            registerFilter(sec_toon);
            registerFilter(blend);
            registerTerminalFilter(secColourBlendFilter);
            return;
        }
        // Greyscale path: same structure, but with lower brightness, an adaptive threshold as the
        // second branch and a soft-light blend.
        brightness = 0.35f;
        sec_mono = new GetSecMonochromeFilterSec(new float[]{this.brightness, this.brightness, this.brightness}, 1.0f);
        SecAdaptiveThresholdFilterSecSecSec secAdaptiveThresholdFilter = new SecAdaptiveThresholdFilterSecSecSec();
        // Uses 0.27 and 0.9 where the colour path uses 0.17 and 0.7; the level count is shared.
        sec_toon = new SecSmoothToonFilterSecSec(0.27f, 0.9f, sec_levels);
        SecSoftLightBlendFilterSecSec blend = new SecSoftLightBlendFilterSecSec();
        sec_mono.addTarget(sec_toon);
        sec_toon.addTarget(blend);
        secAdaptiveThresholdFilter.addTarget(blend);
        blend.registerFilterLocation(sec_toon, 0);
        // The toon output is slot 0 and the threshold output slot 1.
        blend.registerFilterLocation(secAdaptiveThresholdFilter, 1);
        sec_color = new SecSaturationFilterSec(saturation);
        SecColourBlendFilterSecSec secColourBlendFilter = new SecColourBlendFilterSecSec();
        blend.addTarget(secColourBlendFilter);
        sec_color.addTarget(secColourBlendFilter);
        secColourBlendFilter.addTarget(this);
        secColourBlendFilter.registerFilterLocation(blend, 0);
        secColourBlendFilter.registerFilterLocation(sec_color, 1);
        // The registration order mirrors the colour path, with the threshold filter taking the
        // colour-pencil filter's place.
        registerInitialFilter(secAdaptiveThresholdFilter);
        registerInitialFilter(sec_mono);
        registerInitialFilter(sec_color);
        registerFilter(sec_toon);
        registerFilter(blend);
        registerTerminalFilter(secColourBlendFilter);
    }

    @Override
    public void setParameter(String type, float parameter) {
        if (type.equals(SecMyMainEffect.MY_SATURATION)) {
            // A slider value of 13 gives a saturation of 1.3.
            saturation = parameter / 10.0f;
            sec_color.setFl_saturation(saturation);
        } else if (type.equals(SecMyMainEffect.MY_LEVELS)) {
            // The cast truncates, so slider 2 gives 5 levels, and 2.7 also gives 5.
            sec_levels = (int) (parameter + 3.0f);
            sec_toon.setLevels(sec_levels);
        } else if (type.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // A slider value of 6 sets all three channels to 0.6.
            brightness = parameter / 10.0f;
            sec_mono.setColorls(brightness, brightness, brightness);
        }
    }

    @Override
    public float getParameter(String type) {
        if (type.equals(SecMyMainEffect.MY_SATURATION)) {
            return saturation * 10.0f;
        } else if (type.equals(SecMyMainEffect.MY_LEVELS)) {
            // Inverts the +3 offset: 5 levels reads back as 2.
            return sec_levels - 3;
        } else {
            if (type.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
                return brightness * 10.0f;
            }
            // Unrecognised names read as 0, and setParameter ignores them.
            return 0.0f;
        }
    }
}
