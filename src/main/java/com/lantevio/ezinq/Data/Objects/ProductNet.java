/*
 * Stores one product column entry whose value is a double, together with a title, a translation,
 * three boolean flags and lists of assigned words, cats and suppliers. It is built either complete
 * through the long constructor or as an identifying header through the five-argument constructor,
 * with the remaining fields filled afterwards by setters. getValueAsString renders the number as
 * text, and toString shows only the title.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductNet implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    private double value;
    private String displayValue;
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;


    /**
     * Each argument goes straight into its field without checks; the list arguments are retained
     * by reference rather than copied.
     */
    public ProductNet(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId,
                             String column, String title, String translation, double value,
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
     * Fields not passed keep Java defaults: the flags are false, value is 0.0, and displayValue
     * and the three lists are null.
     */
    public ProductNet(int assigned, int tableKeyId, String column, String title, String translation)
    {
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
     * The raw double comes back unchanged; displayValue is a separate field, and nothing here
     * keeps it in step with value.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Converts with Double.toString, so 2.5 becomes "2.5", 3 becomes "3.0", 25000000 becomes
     * "2.5E7", and an object from the short constructor gives "0.0".
     */
    public String getValueAsString() {
        return String.valueOf(value);
    }

    /**
     * ProductColumns declares this getter, as the annotation shows; the list returned is the one
     * held here, or null if none was set.
     */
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
     * Returns the title alone, so the value never appears in the text form of this object.
     */
    @Override
    public String toString() {
        return title;
    }
}
