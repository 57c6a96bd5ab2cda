/*
 * An immutable expense entry. getExpenseDetailFromJsonObj turns one server JSON entry into it, and
 * the getters hand the values to the display, with the amount formatted through FormatValue.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One booked expense entry of a document: its title, amount, note, date and who added it.
 */
public class ExpenseDetail {

    private int detailId;
    private String title;
    private double amount;
    private String note;
    private String date;
    private String addedBy;

    public ExpenseDetail(int detailId, String title, double amount, String note, String date, String addedBy) {
        this.detailId = detailId;
        this.title = title;
        this.amount = amount;
        this.note = note;
        this.date = date;
        this.addedBy = addedBy;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getTitle() {
        return title;
    }

    public String getAmountStringVal() {
        // String.valueOf produces Java's double text, such as "12.5" for 12.5 or "12.0" for 12.
        // From 10,000,000 upward it uses exponent form, such as "1.0E7", and that is the text
        // stripDouble receives.
        return FormatValue.stripDouble(String.valueOf(amount));
    }

    /**
     * Never null, since the adapter compares it with "": a missing or null info reads as "".
     */
    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }

    public String getAddedBy() {
        return addedBy;
    }

    /**
     * detail_id, expense_title, amount, date and added_by are required; a missing key throws the
     * JSONException wrapped unchecked. The note is the "info" the entry was saved with.
     */
    public static ExpenseDetail getExpenseDetailFromJsonObj(JSONObject data) {
        try {
            return new ExpenseDetail(
                    data.getInt("detail_id"),
                    data.getString("expense_title"),
                    data.getDouble("amount"),
                    data.isNull("info") ? "" : data.getString("info"),
                    data.getString("date"),
                    data.getString("added_by"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
