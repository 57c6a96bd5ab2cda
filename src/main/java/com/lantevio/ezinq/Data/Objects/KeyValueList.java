/*
 * The constructor sets both strings once and only getters follow, so a row keeps its key and value
 * after it is built.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One labelled value, such as a row of a totals table.
 */
public class KeyValueList {
    private String key;
    private String value;

    public KeyValueList(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
