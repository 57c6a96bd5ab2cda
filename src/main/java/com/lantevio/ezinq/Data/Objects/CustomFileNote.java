/*
 * Models one note on a custom file detail, tagged by supplierBuyer as a customer note (1) or a
 * supplier note (2). Static helpers pick notes from a list by that tag. Two of them return the
 * last matching note and two return every matching note in the original order. A note whose tag is
 * neither value is skipped by all four helpers.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

public class CustomFileNote {
    private int detailId; // 'tbl_id'
    private String note;
    private int customFileDetailId ; // 'custom_file_detail_id'
    private int customFileId ; // 'custom_file_id'
    private int supplierBuyer; // 'supplier_buyer'  1= customer note... 2=Supplier note..

    // timestamp of the note
    private String date;

    /**
     * These are the only tag values the static helpers compare against.
     */
    public static final int CUSTOMER = 1;
    public static final int SUPPLIER = 2;

    public CustomFileNote(int detailId, String note, int customFileDetailId, int customFileId, int supplierBuyer, String date){
        super();
        this.detailId = detailId;
        this.note = note;
        this.customFileDetailId = customFileDetailId;
        this.customFileId = customFileId;
        this.supplierBuyer = supplierBuyer;
        this.date = date;
    }

    /**
     * For a note that has no stored record yet: the ids stay 0 and the date stays null until the
     * setters fill them.
     */
    public CustomFileNote(String note, int supplierBuyer){
        super();
        this.note = note;
        this.supplierBuyer = supplierBuyer;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCustomFileDetailId() {
        return customFileDetailId;
    }

    public void setCustomFileDetailId(int customFileDetailId) {
        this.customFileDetailId = customFileDetailId;
    }

    public int getCustomFileId() {
        return customFileId;
    }

    public void setCustomFileId(int customFileId) {
        this.customFileId = customFileId;
    }

    public int getSupplierBuyer() {
        return supplierBuyer;
    }

    public void setSupplierBuyer(int supplierBuyer) {
        this.supplierBuyer = supplierBuyer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    //METHOD extracts the last note object whose 'supplier_buyer' property has value == 1, aka customer
    public static CustomFileNote getLastCustomerNoteFromList(List<CustomFileNote> c_f_notes) {
        // Scans from the end of the list, so the first match found is the latest note in list
        // order. For tags [1, 2, 1, 2] it returns the note at index 2. An empty list, or one with
        // no customer note, gives null, so callers must check.
        for(int i = c_f_notes.size() - 1; i >= 0; i--){
            CustomFileNote note = c_f_notes.get(i);
            if(note.getSupplierBuyer() == CustomFileNote.CUSTOMER) return note; //returns the last found customer note
        }
        return null;
    }

    //METHOD extracts the last note object whose 'supplier_buyer' property has value == 2, aka supplier
    public static CustomFileNote getLastSupplierNoteFromList(List<CustomFileNote> c_f_notes) {
        // Same backward scan as the customer version; for tags [1, 2, 1, 2] it returns index 3,
        // and it returns null when there is no supplier note.
        for(int i = c_f_notes.size() - 1; i >= 0; i--){
            CustomFileNote note = c_f_notes.get(i);
            if(note.getSupplierBuyer() == CustomFileNote.SUPPLIER) return note; //returns the last found supplier note
        }
        return null;
    }

    /**
     * Builds a new list and leaves the input unchanged. The result keeps the input order and is
     * empty, never null, when nothing matches.
     */
    public static List<CustomFileNote> getCustomerNotesFromList(List<CustomFileNote> c_f_notes){
        List<CustomFileNote> buyerNotes = new ArrayList<>();

        for(CustomFileNote note : c_f_notes)
            if(note.getSupplierBuyer() == CustomFileNote.CUSTOMER)
                buyerNotes.add(note);

        return buyerNotes;
    }

    /**
     * Mirrors the customer filter for tag 2; the result keeps the input order and may be empty.
     */
    public static List<CustomFileNote> getSupplierNotesFromList(List<CustomFileNote> c_f_notes){
        List<CustomFileNote> supplierNotes = new ArrayList<>();

        for(CustomFileNote note : c_f_notes)
            if(note.getSupplierBuyer() == CustomFileNote.SUPPLIER)
                supplierNotes.add(note);

        return supplierNotes;
    }
}
