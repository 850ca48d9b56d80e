package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A target of a GLTextureOutputRenderer: receives its texture each frame.
 */
public interface GLTextureInputRenderer {
    /**
     * @param newData true when the source's picture changed since it last delivered
     */
    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
