/*
 * Holds the size-unit column of a product as a mutable bean that implements ProductColumns, with a
 * text value, a separate display string, the column's identifiers and labels, three existence
 * flags and lists of assigned words, categories and suppliers. The class also carries a static
 * array of three unit strings, "cm", "mm" and "m", shared by every instance. Objects are built
 * either fully or with just the five identifying fields. The getters and setters then read or
 * replace single fields directly. getValueAsString exposes the value, and toString gives the
 * title.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductSizeUnit implements ProductColumns {
    //Properties
    private boolean catExist;
    /**
     * Like catExist above it, this flag defaults to false when the short constructor is used and
     * changes only through its setter.
     */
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

    //Constant Values
    public static String[] units = new String[]{"cm", "mm", "m"};

    //Constructor
    public ProductSizeUnit(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId, String column, String title, String translation, String value,
                           String displayValue, List<AssignedWords> assignedWordsList, List<AssignedCats> assignedCatsList, List<AssignedSupplier> assignedSupplierList) {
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
     * Sets the five identifying fields only; value and displayValue stay null and no unit from the
     * static array is applied.
     */
    public ProductSizeUnit(int assigned, int tableKeyId, String column, String title, String translation) {
        this.assigned = assigned;
        this.tableKeyId = tableKeyId;
        this.column = column;
        this.title = title;
        this.translation = translation;
    }

    /**
     * This is stored apart from value, and nothing here checks either string against the three
     * entries of the static unit array.
     */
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

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored value string as is, null when it was never set; displayValue is ignored
     * here.
     */
    @Override
    public String getValueAsString() {
        return value;
    }


    /**
     * No copy is made, so the caller and this object share the same list, which is null until one
     * is supplied.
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
     * Gives the title alone, so a list of these objects prints as their titles, and an unset title
     * prints as "null".
     */
    @Override
    public String toString() {
        return title;
    }
}
