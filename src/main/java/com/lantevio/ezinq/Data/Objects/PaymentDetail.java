/*
 * getPaymentDetailFromJsonObj turns a server row into an entry by reading five keys and calling
 * the constructor. The getters then hand the stored values to the screen, and the amount is turned
 * into text on each call.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded payment entry of a document: the company paid, the amount, a note and the date.
 */
public class PaymentDetail {

    private int detailId;
    private String company;
    private double paidAmount;
    private String note;
    private String date;

    /**
     * Stores note as given; the "" for a missing info comes from getPaymentDetailFromJsonObj, not
     * from this constructor.
     */
    public PaymentDetail(int detailId, String company, double paidAmount, String note, String date) {
        this.detailId = detailId;
        this.company = company;
        this.paidAmount = paidAmount;
        this.note = note;
        this.date = date;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getCompany() {
        return company;
    }

    public String getPaidAmountStringVal() {
        // String.valueOf gives Java's double text, such as "150.0" for 150, and
        // FormatValue.stripDouble works on that text.
        return FormatValue.stripDouble(String.valueOf(paidAmount));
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

    /**
     * detail_id, company, amount and date are required; a missing key throws the JSONException
     * wrapped unchecked. The note is the "info" the payment was saved with.
     */
    public static PaymentDetail getPaymentDetailFromJsonObj(JSONObject data) {
        try {
            return new PaymentDetail(
                    data.getInt("detail_id"),
                    data.getString("company"),
                    data.getDouble("amount"),
                    data.isNull("info") ? "" : data.getString("info"),
                    data.getString("date"));
        } catch (JSONException e) {
            // A bad row reaches the caller as an unchecked exception, so callers need no try block
            // but get no entry for that row.
            throw new RuntimeException(e);
        }
    }
}
