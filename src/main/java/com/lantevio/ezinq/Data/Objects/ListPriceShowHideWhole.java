/*
 * Pairs an integer key with a display name for one price show or hide choice; toString returns the
 * name, so the object can be shown directly as its label.
 */
package com.lantevio.ezinq.Data.Objects;

public class ListPriceShowHideWhole {

    private int showHideKey;
    private String showHideName;

    public ListPriceShowHideWhole(int showHideKey, String showHideName) {
        this.showHideKey = showHideKey;
        this.showHideName = showHideName;
    }

    public int getShowHideKey() {
        return showHideKey;
    }

    public void setShowHideKey(int showHideKey) {
        this.showHideKey = showHideKey;
    }

    public String getShowHideName() {
        return showHideName;
    }

    public void setShowHideName(String showHideName) {
        this.showHideName = showHideName;
    }

    @Override
    public String toString(){
        return showHideName;
    }
}
