package com.bralelio.drawingsofgirls.pencilsketch.easysketches.bean;

/**
 * One row of the filter strip: a filter type (see SecFilterTypeHelper) and whether it is the
 * selected one.
 */
public class SecFilterInfo {
    private int sec_filterType;
    private boolean sec_isSelected = false;

    public SecFilterInfo(int filterType) {
        sec_filterType = filterType;
    }

    public int getSecfilterType() {
        return sec_filterType;
    }

    public boolean isSelected() {
        return sec_isSelected;
    }

    public void setSelected(boolean selected) {
        sec_isSelected = selected;
    }
}
