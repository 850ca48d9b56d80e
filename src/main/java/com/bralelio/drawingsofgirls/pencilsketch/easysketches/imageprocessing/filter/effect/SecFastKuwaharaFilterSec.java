package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect;

/**
 * Kuwahara over the same quadrants, but sampling only each quadrant's corners (radius pixels
 * apart): 9 distinct taps instead of (radius + 1)^2 per quadrant.
 */
public class SecFastKuwaharaFilterSec extends SecKuwaharaFilterSec {

    public SecFastKuwaharaFilterSec(int radius) {
        super(1, radius);
    }
}
