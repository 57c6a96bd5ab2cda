/*
 * Holds one text-valued product column behind the ProductColumns interface, so code that walks
 * product columns can read its title, translation, existence flags, assignment lists and value
 * without knowing the concrete type. The full constructor sets every field. The short one sets
 * only the identifying fields, so the three flags start false and both value strings and the three
 * lists start null until setters fill them. All state is plain mutable fields with no checks, so
 * any field may be null or replaced after construction.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductDescription implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * value is what both getValue and getValueAsString return; displayValue is kept apart behind
     * its own getter and setter, so changing one never changes the other.
     */
    private String value;
    private String displayValue;


    /**
     * The lists are stored by reference, so changes the caller later makes to a passed list show
     * through the getters, which hand out that same list.
     */
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;

    public ProductDescription(boolean catExist,
                              boolean wordExist,
                              boolean supplierExist,
                              int assigned,
                              int tableKeyId,
                              String column,
                              String title,
                              String translation,
                              String value,
                              String displayValue,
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
        this.value = value;
        this.displayValue = displayValue;

        this.assignedWordsList = assignedWordsList;
        this.assignedCatsList = assignedCatsList;
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * For columns known only by identity; value and the lists must be set before they are read, or
     * they come back null.
     */
    public ProductDescription(int assigned, int tableKeyId, String column, String title, String translation) {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
     * Returns the raw value with no conversion, so for this column it is the same string as
     * getValue, null included.
     */
    @Override
    public String getValueAsString() {
        return value;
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
     * Anything that renders this object through toString shows the title rather than the value,
     * and a null title gives null.
     */
    @Override
    public String toString() {
        return title;
    }
}
