/*
 * Group filter that sends its input to a fire colour filter (built with colour burn) and to a
 * brightness filter. An overlay blend merges the two and produces the group's output. Only
 * MY_BRIGHTNESS can be set, on a tenths scale.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecOverlayBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.colour.SecBrightnessFilterSecSec;

/**
 * Overlays a brightness layer (location 0) on the fire filter (location 1).
 */
public class SecColorPencilBlendFilterSecSec extends SecGroupFilterSec {

    public SecColorPencilBlendFilterSecSec() {

        SecFireColorFilterSecSec sec_fire=new SecFireColorFilterSecSec(true);
        // brightness is declared further down, but field initializers run before the constructor
        // body, so this call reads 0.2f.
        sec_lighter = new SecBrightnessFilterSecSec(brightness);

        SecOverlayBlendFilterSecSec secOverlayBlendFilter = new SecOverlayBlendFilterSecSec();
        // Both branches feed the overlay blend, and the blend feeds the group itself.
        sec_fire.addTarget(secOverlayBlendFilter);

        sec_lighter.addTarget(secOverlayBlendFilter);
        secOverlayBlendFilter.addTarget(SecColorPencilBlendFilterSecSec.this);

        secOverlayBlendFilter.registerFilterLocation(sec_lighter, 0);
        secOverlayBlendFilter.registerFilterLocation(sec_fire, 1);

        // Both initial filters receive the group's input, and the overlay blend is the terminal
        // filter.
        registerInitialFilter(sec_lighter);
        registerInitialFilter(sec_fire);
        registerTerminalFilter(secOverlayBlendFilter);
    }

    SecBrightnessFilterSecSec sec_lighter;
    float brightness = 0.2f;
    @Override
    public void setParameter(String name, float value) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            // UI value in tenths: 2 gives 0.2, the starting value. getParameter multiplies by ten
            // to undo this.
            brightness = value / 10.0f;
            sec_lighter.setBrightness(brightness);
        }

    }

    @Override
    public float getParameter(String name) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return brightness * 10.0f;
        }
        // Other names read back as 0, and setParameter ignores them.
        return 0;
    }
}
