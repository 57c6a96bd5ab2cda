/*
 * Pairs an integer key with a display name; the class defines SHOW as 0 and HIDE as 1 for the key,
 * though the constructor accepts any int. toString returns the name, so a view that renders items
 * by toString shows that text.
 */
package com.lantevio.ezinq.Data.Objects;

public class ShowHideColumns {

    public static final int SHOW = 0;
    public static final int HIDE = 1;

    private int showHideKey;
    private String showHideName;

    //constructor
    public ShowHideColumns(int showHideKey, String showHideName)
    {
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
    public String toString() {
        return getShowHideName();
    }
}
