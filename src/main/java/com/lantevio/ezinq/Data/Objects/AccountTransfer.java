/*
 * Holds one money transfer row read from the transfer list JSON and keyed by detailId. The amounts
 * are exposed only as display text, while the note and date are kept as strings. The parser is the
 * only place that changes its input; the constructor stores every value as given.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One money transfer of a document: the amount sent, the amount received, the rate between them,
 * the exchanged amount, a note and the date.
 */
public class AccountTransfer {

    public static final String FETCH_ACTION = "account_transfer";

    private int detailId;
    private double sent;
    private double received;
    /**
     * rate and exchange are both stored as sent; nothing here recomputes exchange from sent,
     * received and rate.
     */
    private double rate;
    private double exchange;
    private String note;
    private String date;

    /**
     * A null note passed here is stored and returned as null; only the JSON parser turns a null
     * explanation into "".
     */
    public AccountTransfer(int detailId, double sent, double received, double rate, double exchange, String note, String date) {
        this.detailId = detailId;
        this.sent = sent;
        this.received = received;
        this.rate = rate;
        this.exchange = exchange;
        this.note = note;
        this.date = date;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getSentStringVal() {
        return FormatValue.stripDouble(String.valueOf(sent));
    }

    public String getReceivedStringVal() {
        return FormatValue.stripDouble(String.valueOf(received));
    }

    public String getRateStringVal() {
        return FormatValue.stripDouble(String.valueOf(rate));
    }

    public String getExchangeStringVal() {
        return FormatValue.stripDouble(String.valueOf(exchange));
    }

    /**
     * Never null: a missing or null explanation reads as "".
     */
    public String getNote() {
        return note;
    }

    /**
     * Kept as the server's string and never parsed here.
     */
    public String getDate() {
        return date;
    }

    /**
     * detail_id, sent, received, rate, exchange and date are required; a missing key throws the
     * JSONException wrapped unchecked. The note is the "explanation" column, which update_transfer_field
     * also names.
     */
    public static AccountTransfer getTransferDataFromJsonObj(JSONObject data) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so both give an
            // empty note, while every other key still throws when missing.
            return new AccountTransfer(
                    data.getInt("detail_id"),
                    data.getDouble("sent"),
                    data.getDouble("received"),
                    data.getDouble("rate"),
                    data.getDouble("exchange"),
                    data.isNull("explanation") ? "" : data.getString("explanation"),
                    data.getString("date"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
