/*
 * Pairs a detail id with an expense title name and builds one from a server JSON object holding
 * detail_id and expense_title.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseTitle {

    public static final int EXPENSE_TITLE_LENGTH = 30;

    int detailId;
    String expenseTitleName;

    public ExpenseTitle(int detailId, String expenseTitleName) {
        this.detailId = detailId;
        this.expenseTitleName = expenseTitleName;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getExpenseTitleName() {
        return expenseTitleName;
    }

    public void setExpenseTitleName(String expenseTitleName) {
        this.expenseTitleName = expenseTitleName;
    }

    /**
     * A missing key, or a detail_id that cannot be read as an int, throws a RuntimeException
     * wrapping the JSONException.
     */
    public static ExpenseTitle getExpenseTitleFromJsonObj(JSONObject data){
        try {
            int detailId = data.getInt("detail_id");
            String expenseTitleName = data.getString("expense_title");

            return new ExpenseTitle(detailId,expenseTitleName);

        } catch (JSONException e){
            throw new RuntimeException(e);
        }
    }
}
