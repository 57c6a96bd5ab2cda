/*
 * Keeps one product column entry that stores a key and an originNameValue string in place of a
 * single value. Like the other column classes, it also carries a title, a translation, three
 * boolean flags and lists of assigned words, cats and suppliers. getValueAsString exposes only
 * originNameValue, and toString exposes only the title. The object is built either fully or as a
 * five-field header completed later through setters.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.Interface.ProductColumns;

import java.util.List;

public class ProductOrigin implements ProductColumns {

    private boolean catExist;
    private boolean wordExist;
    private boolean supplierExist;
    private int assigned;
    private int tableKeyId;
    private String column;
    private String title;
    private String translation;
    /**
     * Held apart from originNameValue; nothing here relates the two, and the key never appears in
     * getValueAsString or toString output.
     */
    private String key;
    private String originNameValue;
    private List<AssignedWords> assignedWordsList;
    private List<AssignedCats> assignedCatsList;
    private List<AssignedSupplier> assignedSupplierList;


    /**
     * Arguments are stored as given with no validation; the lists remain shared with the caller,
     * because only the references are assigned.
     */
    public ProductOrigin(boolean catExist, boolean wordExist, boolean supplierExist, int assigned, int tableKeyId,
                         String column, String title, String translation, String key,
                         String originNameValue, List<AssignedWords> assignedWordsList,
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
        this.key = key;
        this.originNameValue = originNameValue;
        this.assignedWordsList = assignedWordsList;
        this.assignedCatsList = assignedCatsList;
        this.assignedSupplierList = assignedSupplierList;
    }

    /**
     * Leaves key, originNameValue and the three lists null and the flags false, so
     * getValueAsString returns null until setOriginNameValue is called.
     */
    public ProductOrigin(int assigned, int tableKeyId, String column, String title, String translation) {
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOriginNameValue() {
        return originNameValue;
    }

    public void setOriginNameValue(String originNameValue) {
        this.originNameValue = originNameValue;
    }

    /**
     * Reports originNameValue, not key, so a caller needing the key must call getKey separately.
     */
    public String getValueAsString() {
        return originNameValue;
    }

    /**
     * The annotation confirms ProductColumns declares this getter; the returned list is the stored
     * one, or null.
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
     * Prints only the title, so the key and the origin name never appear in the text form.
     */
    @Override
    public String toString() {
        return title;
    }
}
