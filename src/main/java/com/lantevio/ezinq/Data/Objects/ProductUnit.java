/*
 * Holds the unit column of a product as a mutable bean that implements ProductColumns. In place of
 * the value and display pair used by the other column types, it carries a key and a unit name
 * value, alongside the column's identifiers and labels, three existence flags and lists of
 * assigned words, categories and suppliers. The full constructor fills all fields, and the short
 * one sets five identifying fields only. getValueAsString reports the unit name value rather than
 * the key, and toString reports the title.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductUnit implements ProductColumns {
    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    private String key;

    /**
     * With no access modifier, this field is package-private, so other classes in this package can
     * read or write it without going through the setter.
     */
    String unitNameValue;
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;





    /**
     * The key comes before unitNameValue in the argument order; both are Strings, so swapping them
     * at a call site still compiles and silently mixes them up.
     */
    public ProductUnit(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId, String column, String title, String translation, String key, String unitNameValue,
                       List<AssignedWords> assignedWordsList, List<AssignedCats> assignedCatsList, List<AssignedSupplier> assignedSupplierList) {
        this.catExist = catExist;
        this.wordExist = wordExist;
        this.supplierExist = supplierExist;
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
        this.key = key;
        this.unitNameValue = unitNameValue;
        this.assignedWordsList = assignedWordsList;
        this.assignedCatsList = assignedCatsList;
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * Leaves key and unitNameValue null and the lists null, so getValueAsString returns null until
     * setUnitNameValue runs.
     */
    public ProductUnit(int assigned, int tableKeyId, String column, String title, String translation) {
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
    }



    public boolean isCatExist() {
        return catExist;
    }

    public void setCatExist(boolean catExist) {
        this.catExist = catExist;
    }

    public boolean isWordExist() {
        return wordExist;
    }

    public void setWordExist(boolean wordExist) {
        this.wordExist = wordExist;
    }

    public boolean isSupplierExist() {
        return supplierExist;
    }

    public void setSupplierExist(boolean supplierExist) {
        this.supplierExist = supplierExist;
    }

    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public int getTableKeyId() {
        return tableKeyId;
    }

    public void setTableKeyId(int tableKeyId) {
        this.tableKeyId = tableKeyId;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }



    /**
     * Neither getValueAsString nor toString uses the key; it is reachable only through this
     * getter.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUnitNameValue() {
        return unitNameValue;
    }

    public void setUnitNameValue(String unitNameValue) {
        this.unitNameValue = unitNameValue;
    }

    /**
     * Returns unitNameValue, not key; for example key "3" with unitNameValue "box" yields "box".
     */
    @Override
    public String getValueAsString() {
        return unitNameValue;
    }

    /**
     * Shares the stored list with the caller instead of copying it, and returns null when none was
     * given.
     */
    public List<AssignedWords> getAssignedWordsList() {
        return assignedWordsList;
    }

    public void setAssignedWordsList(List<AssignedWords> assignedWordsList) {
        this.assignedWordsList = assignedWordsList;
    }

    public List<AssignedCats> getAssignedCatsList() {
        return assignedCatsList;
    }

    public void setAssignedCatsList(List<AssignedCats> assignedCatsList) {
        this.assignedCatsList = assignedCatsList;
    }

    public List<AssignedSupplier> getAssignedSupplierList() {
        return assignedSupplierList;
    }

    public void setAssignedSupplierList(List<AssignedSupplier> assignedSupplierList) {
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * The title alone is returned, so printing this object shows neither key nor unit name.
     */
    @Override
    public String toString() {
        return title;
    }
}
