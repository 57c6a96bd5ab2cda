/*
 * Plain holder for one customizable product column that implements ProductColumns; Two through
 * Five repeat the same fields and methods. One constructor takes all thirteen fields. The other
 * takes only assigned, tableKeyId, column, title and translation and leaves the flags false and
 * the value strings and lists null. Every getter and setter reads or writes its field as is.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductCustomizableColumnOne implements ProductColumns {

    /**
     * These flags are written only by the full constructor or their setters. After the short
     * constructor each is false.
     */
    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * value and displayValue are independent fields. Nothing here keeps them consistent, so the
     * caller sets each one.
     */
    private String value;
    private String displayValue;
    /**
     * The constructor and setters keep the caller's own list objects, and the getters return those
     * same objects, so mutations are visible to both sides. The lists are null after the short
     * constructor.
     */
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;

    /**
     * Assigns all thirteen arguments unchanged. It checks nothing for null and does not copy the
     * lists.
     */
    public ProductCustomizableColumnOne(boolean catExist, boolean wordExist, boolean supplierExist, int assigned,
                                         int tableKeyId, String column, String title, String translation,
                                         String value, String displayValue, List<AssignedWords> assignedWordsList,
                                         List<AssignedCats> assignedCatsList, List<AssignedSupplier> assignedSupplierList) {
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
     * Only the five identity fields are set. The value strings and lists are null and the flags
     * false until their setters run.
     */
    public ProductCustomizableColumnOne(int assigned, int tableKeyId, String column,
                                         String title, String translation) {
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

    public String getValue() {
        return value;
    }

    /**
     * Returns the stored value as is, identical to getValue.
     */
    public String getValueAsString() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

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
     * The text form is just the title, so anything that displays this object via toString shows
     * the title. It is null if the title was never set.
     */
    @Override
    public String toString() {
        return title;
    }
}
