/*
 * Holds one numeric product column behind the ProductColumns interface, keeping the number as a
 * double beside a separate display string, the shared title and translation, the existence flags
 * and the assignment lists. The full constructor fills every field. The short one leaves the flags
 * false, the value at 0.0, and the display string and lists null. Callers that go through the
 * interface get the number only as text from getValueAsString; getValue and getDisplayValue are
 * declared on this class without @Override.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductGross implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * value and displayValue are independent: setting one never updates the other, so the display
     * text can fall out of step with the number.
     */
    private double value;
    private String displayValue;


    /**
     * Stored as given, so the getters return the caller's lists themselves.
     */
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;

    public ProductGross(boolean catExist,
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
     * With this constructor value stays at the Java default of 0.0, which getValueAsString turns
     * into "0.0" rather than null or an empty string.
     */
    public ProductGross(int assigned, int tableKeyId, String column, String title, String translation) {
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
     * Returns the stored double as is, with no rounding or unit handling.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public List<AssignedWords> getAssignedWordsList() {
        return assignedWordsList;
    }

    public void setAssignedWordsList(List<AssignedWords> assignedWordsList) {
        this.assignedWordsList = assignedWordsList;
    }

    /**
     * Converts with String.valueOf, which ignores displayValue and uses Java's double formatting:
     * 12.5 gives "12.5", 3 gives "3.0" and 1.0E7 gives "1.0E7". No locale or rounding is applied.
     */
    @Override
    public String getValueAsString() {
        return String.valueOf(value);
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
     * The column title, not the number, is what toString returns.
     */
    @Override
    public String toString() {
        return title;
    }
}
