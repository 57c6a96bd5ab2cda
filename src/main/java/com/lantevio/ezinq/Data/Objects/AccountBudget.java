/*
 * Holds one budget row read from a server JSON object: ten numeric totals and a selection flag
 * that exists only on the client. getBudgetFromJsonObj builds the row once. After that the numbers
 * are only read, through raw getters or *StringVal display text, and isSelected is the only value
 * with a setter.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One budget row of a document: the totals of one file (or tab) and its payment balance. The
 * *StringVal getters format the doubles on every call through FormatValue.stripDouble.
 */
public class AccountBudget {

    private String fileName;
    private double cbmTotal;
    private double estCbmTotal;
    private double ctnTotal;
    private double qtyTotal;
    private double buyingTotal;
    private double sellingTotal;
    private double netTotal;
    private double grossTotal;
    /**
     * paid and balance are both stored as the server sends them; nothing here derives balance from
     * paid or from any of the totals.
     */
    private double paid;
    private double balance;
    /**
     * Client-side only. Rows start selected, so the footer totals cover every row until the user
     * unticks some.
     */
    private boolean isSelected = true;

    /**
     * All ten numeric parameters are doubles, so two swapped arguments still compile; keep the
     * order the same as in getBudgetFromJsonObj.
     */
    public AccountBudget(String fileName, double cbmTotal, double estCbmTotal, double ctnTotal, double qtyTotal,
                         double buyingTotal, double sellingTotal, double netTotal, double grossTotal,
                         double paid, double balance) {
        this.fileName = fileName;
        this.cbmTotal = cbmTotal;
        this.estCbmTotal = estCbmTotal;
        this.ctnTotal = ctnTotal;
        this.qtyTotal = qtyTotal;
        this.buyingTotal = buyingTotal;
        this.sellingTotal = sellingTotal;
        this.netTotal = netTotal;
        this.grossTotal = grossTotal;
        this.paid = paid;
        this.balance = balance;
    }

    /**
     * Not part of the JSON; it starts true for every row, whether built by the constructor or by
     * the parser.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFileName() {
        return fileName;
    }

    public double getCbmTotal() {
        return cbmTotal;
    }

    /**
     * String.valueOf runs first, so stripDouble gets Java's text form of the double: 12.0 gives
     * "12.0", but ten million gives "1.0E7". The other *StringVal getters behave the same way.
     */
    public String getCbmTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCbmTotal()));
    }

    public double getEstCbmTotal() {
        return estCbmTotal;
    }

    public String getEstCbmTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getEstCbmTotal()));
    }

    public double getCtnTotal() {
        return ctnTotal;
    }

    public String getCtnTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCtnTotal()));
    }

    public double getQtyTotal() {
        return qtyTotal;
    }

    public String getQtyTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getQtyTotal()));
    }

    public double getBuyingTotal() {
        return buyingTotal;
    }

    public String getBuyingTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getBuyingTotal()));
    }

    public double getSellingTotal() {
        return sellingTotal;
    }

    public String getSellingTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getSellingTotal()));
    }

    public double getNetTotal() {
        return netTotal;
    }

    public String getNetTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getNetTotal()));
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    public String getGrossTotalStringVal() {
        return FormatValue.stripDouble(String.valueOf(getGrossTotal()));
    }

    public double getPaid() {
        return paid;
    }

    public String getPaidStringVal() {
        return FormatValue.stripDouble(String.valueOf(getPaid()));
    }

    public double getBalance() {
        return balance;
    }

    public String getBalanceStringVal() {
        return FormatValue.stripDouble(String.valueOf(getBalance()));
    }

    /**
     * Every key is required; a missing or non-numeric value throws the JSONException wrapped
     * unchecked. Numbers may come as JSON numbers or numeric strings.
     */
    public static AccountBudget getBudgetFromJsonObj(JSONObject data) {
        try {
            // The numbers are read in constructor order: cbm, estimated cbm, cartons, quantity,
            // buying, selling, net, gross, paid, balance.
            return new AccountBudget(
                    data.getString("file_name"),
                    data.getDouble("cbm_total"),
                    data.getDouble("est_cbm_total"),
                    data.getDouble("ctn_total"),
                    data.getDouble("qty_total"),
                    data.getDouble("buying_total"),
                    data.getDouble("selling_total"),
                    data.getDouble("net_total"),
                    data.getDouble("gross_total"),
                    data.getDouble("paid"),
                    data.getDouble("balance"));
        } catch (JSONException e) {
            // Unchecked, so a caller that parses rows in a loop stops at the first bad row unless
            // it catches RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
