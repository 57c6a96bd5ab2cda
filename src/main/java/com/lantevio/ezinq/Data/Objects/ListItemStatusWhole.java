/*
 * Because toString returns only the name, an adapter that renders items with toString shows the
 * name, while getStatusKey gives back the number to store.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * Pairs a product status key (0 hidden, 1 shown) with a display name. toString gives the name for
 * list display.
 */
public class ListItemStatusWhole {

    private int statusKey;
    private String statusName;

    public ListItemStatusWhole(int statusKey, String statusName) {
        this.statusKey = statusKey;
        this.statusName = statusName;
    }

    public int getStatusKey() {
        return statusKey;
    }

    @Override
    public String toString() {
        return statusName;
    }
}
