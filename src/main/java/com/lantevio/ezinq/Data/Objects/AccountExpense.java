/*
 * Holds one expense summary row read from JSON, with the action name and result code tied to
 * expense summaries. The parser always creates rows unselected, and after construction the fields
 * can only be read.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One expense summary row: an expense title and the total amount booked under it for the
 * document.
 */
public class AccountExpense {

    public static final String FETCH_ACTION = "account_expense";
    /**
     * Result code ExpenseDetailActivity sets when its changes require the summary to be fetched
     * again.
     */
    public static final int RESULT_CODE = 51;

    private double amount;
    private int titleId;
    private String title;
    /**
     * Set only through the constructor; the parser always passes false.
     */
    private boolean isSelected;

    public AccountExpense(double amount, int titleId, String title, boolean isSelected) {
        this.amount = amount;
        this.titleId = titleId;
        this.title = title;
        this.isSelected = isSelected;
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountStringVal() {
        return FormatValue.stripDouble(String.valueOf(getAmount()));
    }

    public int getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title_id, expense_title and amount are required; a missing key throws the JSONException
     * wrapped unchecked.
     */
    public static AccountExpense getExpenseFromJsonObj(JSONObject data) {
        // getString and getDouble throw rather than return null, so a parsed row always has a
        // title and an amount.
        try {
            return new AccountExpense(
                    data.getDouble("amount"),
                    data.getInt("title_id"),
                    data.getString("expense_title"),
                    false);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The title autocomplete shows and filters rows by this text.
     */
    @NonNull
    @Override
    public String toString() {
        // Non-null for parsed rows, because getString never returns null; a row built directly
        // with a null title would break the @NonNull contract.
        return title;
    }
}
