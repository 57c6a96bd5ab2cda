/*
 * Represents one product column entry whose value is a whole number, along with a title, a
 * translation, three boolean flags and lists of assigned words, cats and suppliers. The long
 * constructor sets every field, while the five-argument constructor sets only the identifying ones
 * and leaves the rest to setters. getValueAsString renders the int without a decimal point, and
 * toString returns the title.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductPerPack implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * This is an int rather than the double used for length and net, so fractional counts cannot
     * be held and the text form carries no ".0".
     */
    private int value;
    private String displayValue;
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;


    /**
     * Fields receive the arguments exactly as passed; lists are stored by reference, so the
     * caller's later edits to them remain visible here.
     */
    public ProductPerPack(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId,
                        String column, String title, String translation, int value,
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
     * The flags stay false, value stays 0, and displayValue and all three lists stay null until
     * their setters run.
     */
    public ProductPerPack(int assigned, int tableKeyId, String column, String title, String translation)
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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Produces plain decimal digits, so 12 gives "12", -3 gives "-3", and a header-only object
     * gives "0"; no exponent form appears, even for large counts.
     */
    public String getValueAsString() {
        return String.valueOf(value);
    }

    /**
     * The annotation shows ProductColumns declares this getter; the list itself is returned, so
     * edits through it change this object.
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
     * Gives the title alone, so the per-pack count is not visible in the text form.
     */
    @Override
    public String toString() {
        return title;
    }
}
