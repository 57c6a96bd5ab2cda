/*
 * Holds a key and a display name for one general category as a ProductJsonChoice row; toString
 * returns the name, so code that prints the object shows the name and not the key.
 */
package com.lantevio.ezinq.Data.Objects;

public class ListGeneralCategoriesWholeList implements ProductJsonChoice.Row {

    private String key;
    private String generalCategoryName;

    public ListGeneralCategoriesWholeList(String key, String generalCategoryName) {
        this.key = key;
        this.generalCategoryName = generalCategoryName;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGeneralCategoryName() {
        return generalCategoryName;
    }

    public void setGeneralCategoryName(String generalCategoryName) {
        this.generalCategoryName = generalCategoryName;
    }

    @Override
    public String toString() {
        return generalCategoryName;
    }
}
