/*
 * Holds one numeric product column behind the ProductColumns interface, keeping the number as a
 * double next to its own display string, the shared title and translation, three existence flags
 * and three assignment lists. The full constructor sets everything. The short one sets only the
 * identifying fields, so the flags are false, the number is 0.0, and the display string and lists
 * are null until setters run. Code that reads through the interface sees the number only as text
 * from getValueAsString.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductHeight implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * The double and displayValue are set separately and never derived from each other, so
     * updating the number leaves any earlier display text in place.
     */
    private double value;
    private String displayValue;


    /**
     * The lists are held by reference; whatever the caller passes in is the same list the getters
     * return.
     */
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;

    public ProductHeight(boolean catExist,
                         boolean wordExist,
                         boolean supplierExist,
                         int assigned,
                         int tableKeyId,
                         String column,
                         String title,
                         String translation,
                         double value,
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
     * value is not set here, so it keeps the default 0.0 and getValueAsString reports "0.0" until
     * setValue is called.
     */
    public ProductHeight(int assigned, int tableKeyId, String column, String title, String translation) {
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
     * Returns the raw double; formatting for display is left to displayValue or the caller.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Built from the double alone through String.valueOf: 1.75 gives "1.75", 20 gives "20.0", and
     * a very large height such as 1.0E7 gives "1.0E7". displayValue plays no part.
     */
    @Override
    public String getValueAsString() {
        return String.valueOf(value);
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
     * Returns the title, so text made from this object names the column rather than showing the
     * height.
     */
    @Override
    public String toString() {
        return title;
    }
}
