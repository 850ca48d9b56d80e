/*
 * Builds a two-branch filter group. The same input goes to a fire-colour filter and to a
 * brightness filter set to -0.1. An overlay blend merges the two branches and sends the result out
 * of the group.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecOverlayBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecBrightnessFilterSecSec;

public class SecLStregthFilterSecSec extends SecGroupFilterSec {
    public SecLStregthFilterSecSec() {
        SecFireColorFilterSecSec secFireColorFilter = new SecFireColorFilterSecSec(true);
        SecBrightnessFilterSecSec secAdjustments = new SecBrightnessFilterSecSec(-0.1f);
        SecOverlayBlendFilterSecSec blend = new SecOverlayBlendFilterSecSec();
        secFireColorFilter.addTarget(blend);
        secAdjustments.addTarget(blend);
        blend.addTarget(this);
        // Slot 0 takes the darkened image and slot 1 the fire-coloured one, which sets the order
        // in which the blend receives its two inputs.
        blend.registerFilterLocation(secAdjustments, 0);
        blend.registerFilterLocation(secFireColorFilter, 1);
        // Both branches are initial filters, so each receives the group's input directly.
        registerInitialFilter(secAdjustments);
        registerInitialFilter(secFireColorFilter);
        registerTerminalFilter(blend);
    }
}
