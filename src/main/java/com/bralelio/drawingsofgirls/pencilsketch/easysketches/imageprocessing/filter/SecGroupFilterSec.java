package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.GLTextureOutputRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of filters used as one filter. The group's input goes to every initial filter; the
 * terminal filter, which must add the group as its target, delivers to the group, which passes
 * that texture on to its own targets at the terminal's size. The group draws nothing itself.
 */
public class SecGroupFilterSec extends SecBasicFilter {
    private final List<SecBasicFilter> sec_initialFilters = new ArrayList<>();
    private final List<SecBasicFilter> sec_filters = new ArrayList<>();
    private SecBasicFilter sec_terminalFilter;

    public void registerInitialFilter(SecBasicFilter filter) {
        sec_initialFilters.add(filter);
        sec_filters.add(filter);
    }

    public void registerFilter(SecBasicFilter filter) {
        sec_filters.add(filter);
    }

    public void registerTerminalFilter(SecBasicFilter filter) {
        sec_terminalFilter = filter;
        sec_filters.add(filter);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (source == sec_terminalFilter) {
            width = source.getWidth();
            height = source.getHeight();
            sendTextureToTargets(texture, newData);
        } else {
            for (SecBasicFilter filter : sec_initialFilters) {
                filter.newTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (SecBasicFilter filter : sec_filters) {
            filter.destroy();
        }
    }
}
