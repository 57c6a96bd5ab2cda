/*
 * Holds one payment summary row per company, read from JSON, together with the action name and
 * result code tied to payment summaries. Bought and balance are exposed only as display text,
 * while totalPaid can also be read as a number. The sign of the balance is reported through
 * isBalanceLessThanZero, without exposing the number itself.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment summary row: a company (with the process it belongs to), what was bought, what was
 * paid and the balance left.
 */
public class AccountPayment {

    public static final String FETCH_ACTION = "account_payment";
    /**
     * Result code PaymentDetailActivity sets when its changes require the summary to be fetched
     * again.
     */
    public static final int RESULT_CODE = 52;

    private int processId;
    private String company;
    private double totalBought;
    private double totalPaid;
    /**
     * Stored as sent; nothing here checks that it equals totalBought minus totalPaid.
     */
    private double balance;

    public AccountPayment(int processId, String company, double totalBought, double totalPaid, double balance) {
        this.processId = processId;
        this.company = company;
        this.totalBought = totalBought;
        this.totalPaid = totalPaid;
        this.balance = balance;
    }

    public int getProcessId() {
        return processId;
    }

    public String getCompany() {
        return company;
    }

    public String getTotalBoughtStringVal() {
        return FormatValue.stripDouble(String.valueOf(totalBought));
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public String getTotalPaidStringVal() {
        return FormatValue.stripDouble(String.valueOf(getTotalPaid()));
    }

    public String getBalanceStringVal() {
        return FormatValue.stripDouble(String.valueOf(balance));
    }

    /**
     * Strictly below zero: -0.01 gives true, while 0.0 and -0.0 give false.
     */
    public boolean isBalanceLessThanZero() {
        return balance < 0;
    }

    /**
     * Every key is required; a missing key throws the JSONException wrapped unchecked.
     */
    public static AccountPayment getPaymentDataFromJsonObj(JSONObject data) {
        // The constructor stores whatever the JSON holds; no sign or range checks are made on any
        // amount.
        try {
            return new AccountPayment(
                    data.getInt("process_id"),
                    data.getString("company"),
                    data.getDouble("total_bought"),
                    data.getDouble("total_paid"),
                    data.getDouble("balance"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The company autocomplete shows and filters rows by this text.
     */
    @NonNull
    @Override
    public String toString() {
        // Non-null for parsed rows, because getString throws instead of returning null; a row
        // built directly with a null company would break @NonNull.
        return company;
    }
}
