/*
 * Carries one product column entry whose value is plain text, alongside a title, a translation,
 * three boolean flags and lists of assigned words, cats and suppliers. Because the value is
 * already a String, no conversion is needed and getValue and getValueAsString return the same
 * reference. Callers either build an object fully through the long constructor or start from the
 * five-argument header constructor and fill the rest with setters.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductModel implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    private String value;
    private String displayValue;
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;


    /**
     * Assigns each argument straight to its field with no validation; the three lists are held by
     * reference, so this object and the caller share them.
     */
    public ProductModel(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId,
                         String column, String title, String translation, String value,
                         String displayValue, List<AssignedWords> assignedWordsList,
                         List<AssignedCats> assignedCatsList, List<AssignedSupplier> assignedSupplierList)
    {
        this.catExist = catExist;
        this.wordExist = wordExist;
        this.supplierExist = supplierExist;
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
        this.value = value;
        this.displayValue = displayValue;
        this.assignedWordsList = assignedWordsList;
        this.assignedCatsList = assignedCatsList;
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * Sets only the identifying fields: the flags stay false while value, displayValue and all
     * three lists stay null, so a caller reading them must handle null.
     */
    public ProductModel(int assigned, int tableKeyId, String column, String title, String translation) {
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public int getTableKeyId() {
        return tableKeyId;
    }

    public void setTableKeyId(int tableKeyId) {
        this.tableKeyId = tableKeyId;
    }

    public boolean isCatExist()
    {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the same reference as getValue, so an object with no value set yields null here
     * rather than an empty string or a numeric default such as "0.0".
     */
    public String getValueAsString() {
        return value;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object; it is null
     * until a list is supplied.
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
     * Only the title is printed, so entries that differ in value, flags or lists render the same
     * wherever toString is called.
     */
    @Override
    public String toString() {
        return title;
    }
}
