package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

/**
 * Declares five callbacks: for a filter choice, sketch progress, a colour toggle, a render request
 * and an emboss filter choice.
 */
public interface SecFilterChangedInterface {

    void filterChanged(int filter);

    void setSketchProgress(int progress);

    void toggleColorSketch();

    void requestRender();

    void embossFilterSelected(int filter);

}
