/*
 * Code that works with ProductJsonChoice.Row reads the unit's key through getKey; the unit name is
 * reachable only through toString, which is what a list shows.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One unit of the product unit list: the key stored with the product and its name. toString gives
 * the name for list display.
 */
public class ListUnitWholeList implements ProductJsonChoice.Row {

    private String key;
    private String unitName;

    public ListUnitWholeList(String key, String unitName) {
        this.key = key;
        this.unitName = unitName;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return unitName;
    }
}
