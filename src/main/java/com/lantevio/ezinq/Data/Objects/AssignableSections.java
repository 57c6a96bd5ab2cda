/*
 * Pairs a spinner label with an integer value for a product column's value source. The label can
 * be read only through toString, and the value only through getAssignValue.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One choice of where a product column takes its values from, with the value the server stores
 * for it (0 default, 1 categories, 2 custom entry, 3 custom users). toString gives the name for
 * the spinner.
 */
public class AssignableSections {
    private String sectionName;
    private int assignValue;

    public AssignableSections(String sectionName, int assignValue) {
        this.sectionName = sectionName;
        this.assignValue = assignValue;
    }

    public int getAssignValue() {
        return assignValue;
    }

    @Override
    public String toString() {
        return sectionName;
    }
}
