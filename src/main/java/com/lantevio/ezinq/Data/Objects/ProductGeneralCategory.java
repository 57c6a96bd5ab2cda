/*
 * Holds one category-style product column behind the ProductColumns interface, carrying both a key
 * and a category name next to the shared title, translation, existence flags and assignment lists.
 * The full constructor fills every field. The short one fills only assigned, tableKeyId, column,
 * title and translation, so the flags start false and key, catNameValue and the three lists start
 * null. All fields are plain and mutable, and the setters apply no checks.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductGeneralCategory implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * key and catNameValue are kept apart. The interface value comes from catNameValue only, so a
     * column with a key but no name still reports null through getValueAsString.
     */
    private String key;
    private String catNameValue;

    /**
     * The lists are kept by reference, so the getters return the caller's own lists rather than
     * copies.
     */
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;

    public ProductGeneralCategory(boolean catExist,
                                  boolean wordExist,
                                  boolean supplierExist,
                                  int assigned,
                                  int tableKeyId,
                                  String column,
                                  String title,
                                  String translation,
                                  String key,
                                  String catNameValue,
                                  List<AssignedWords> assignedWordsList,
                                  List<AssignedCats> assignedCatsList,
                                  List<AssignedSupplier> assignedSupplierList) {
        this.catExist = catExist;
        this.wordExist = wordExist;
        this.supplierExist = supplierExist;
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
        this.key = key;
        this.catNameValue = catNameValue;

        this.assignedWordsList = assignedWordsList;
        this.assignedCatsList = assignedCatsList;
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * For columns known only by identity; key and catNameValue have to be set before the value is
     * read, or they stay null.
     */
    public ProductGeneralCategory(int assigned, int tableKeyId, String column, String title, String translation) {
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
    }

    @Override
    public boolean isCatExist() {
        return catExist;
    }

    public void setCatExist(boolean catExist) {
        this.catExist = catExist;
    }

    @Override
    public boolean isWordExist() {
        return wordExist;
    }

    public void setWordExist(boolean wordExist) {
        this.wordExist = wordExist;
    }

    @Override
    public boolean isSupplierExist() {
        return supplierExist;
    }

    public void setSupplierExist(boolean supplierExist) {
        this.supplierExist = supplierExist;
    }

    @Override
    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    @Override
    public int getTableKeyId() {
        return tableKeyId;
    }

    public void setTableKeyId(int tableKeyId) {
        this.tableKeyId = tableKeyId;
    }

    @Override
    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * key is read and written only through this getter and setter; no other method in this class
     * uses it.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCatNameValue() {
        return catNameValue;
    }

    public void setCatNameValue(String catNameValue) {
        this.catNameValue = catNameValue;
    }

    /**
     * Returns the category name rather than the key: a key of "7" with the name "Shoes" gives
     * "Shoes".
     */
    @Override
    public String getValueAsString() {
        return catNameValue;
    }

    @Override
    public List<AssignedWords> getAssignedWordsList() {
        return assignedWordsList;
    }

    public void setAssignedWordsList(List<AssignedWords> assignedWordsList) {
        this.assignedWordsList = assignedWordsList;
    }

    @Override
    public List<AssignedCats> getAssignedCatsList() {
        return assignedCatsList;
    }

    public void setAssignedCatsList(List<AssignedCats> assignedCatsList) {
        this.assignedCatsList = assignedCatsList;
    }

    @Override
    public List<AssignedSupplier> getAssignedSupplierList() {
        return assignedSupplierList;
    }

    public void setAssignedSupplierList(List<AssignedSupplier> assignedSupplierList) {
        this.assignedSupplierList = assignedSupplierList;
    }


    /**
     * toString gives the title, not the category name, so any text built from this object shows
     * the column title.
     */
    @Override
    public String toString() {
        return title;
    }
}
