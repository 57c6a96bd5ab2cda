/*
 * Models one configurable table column title and holds static helpers that validate user-entered
 * titles, classify column keys and load titles from the server. fetchTitles posts a request with a
 * loading dialog shown and dismisses the dialog on either outcome. It hands the raw response to an
 * OnGetTableTitles callback only on success. Each title entry is parsed by
 * getTableTitleFromJsonObj.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for table titles
 */
public class TableTitles
{
    //maximum length of titles
    public static final int COLUMN_TITLE_MAX_LENGTH = 15;

    public static final String TITLE_ID_KEY = "title_id";
    public static final String ENTERED_TITLE_KEY = "entered_title";

    //action
    public static final String LOAD_FIELD_NAMES_ACTION = "load_field_names";
    public static final String RENAME_COLUMN_ACTION = "field_name";

    //for preventing special characters enter by users
    private static final String COLUMN_TITLE_PATTERN ="^[\\u0391-\\uFFE5a-zA-Z0-9\\sçÇöÖşŞıİğĞüÜ]*$";

    //for dynamic column
    public static final String[] RENAMEABLE_COLUMN_KEYS = {"customizable_one","customizable_two",
            "customizable_three","customizable_four","customizable_five"};

    //for preventing special characters enter by users.
    public static boolean isColumnTitleAllowed(String columnTitle)
    {
        // Null is rejected. The pattern is anchored and uses *, so the whole string must consist
        // of ASCII letters, digits, whitespace, the listed Turkish letters, or characters from
        // U+0391 to U+FFE5, and the empty string passes. "Box 2" matches, but "Box-2" fails
        // because the hyphen is outside every range; length is not checked here.
        if (columnTitle != null)
        {
            return columnTitle.matches(TableTitles.COLUMN_TITLE_PATTERN);
        }else{
            return false;
        }
    }

    //fields
    int titleId, getAssigned, tableKeyId;
    String title;
    boolean hidden, hidable;

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getGetAssigned() {
        return getAssigned;
    }

    public void setGetAssigned(int getAssigned) {
        this.getAssigned = getAssigned;
    }

    public int getTableKeyId() {
        return tableKeyId;
    }

    public void setTableKeyId(int tableKeyId) {
        this.tableKeyId = tableKeyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidable() {
        return hidable;
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    //constructor
    public TableTitles(int titleId, int getAssigned, int tableKeyId, String title, boolean hidden, boolean hidable)
    {
        this.titleId = titleId;
        this.getAssigned = getAssigned;
        this.tableKeyId = tableKeyId;
        this.title = title;
        this.hidden = hidden;
        this.hidable = hidable;
    }

    //json obj
    public static TableTitles getTableTitleFromJsonObj(JSONObject jsonObject) {
        // Every key is required; a missing key or a bad value is rethrown unchecked.
        try {
            int titleId = jsonObject.getInt("detail_id");
            int getAssigned = jsonObject.getInt("get_assigned");
            int tableKeyId = jsonObject.getInt("table_key_id");
            String title = jsonObject.getString("title");
            // Each flag compares its text form with "0": a value of 0 or "0" gives false, while 1
            // or "1" gives true, as does any other text.
            boolean hidden = !jsonObject.getString("hidden").equals("0");
            boolean hidable = !jsonObject.getString("hidable").equals("0");

            return new TableTitles(titleId, getAssigned, tableKeyId, title, hidden, hidable);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //check whether the table column should be skipped
    public static boolean shouldSkipColumn(String joinedNames)
    {
        // These are exact, case-sensitive matches on the column key, so "Price" with a capital
        // would not be skipped. A null key throws because equals is called on it.
        return joinedNames.equals("image_name") || joinedNames.equals("image_link") ||  joinedNames.equals("gallery_image") ||
                joinedNames.equals("category") || joinedNames.equals("unit") ||
                joinedNames.equals("origin") || joinedNames.equals("qty") ||
                joinedNames.equals("price");
    }

    //check whether the current column is from measurement table
    public static boolean isMeasurementColumn(String joinedNames)
    {
        // Same exact matching for measurement keys. No key appears in both this list and the skip
        // list, so a key is in at most one.
        return joinedNames.equals("length") ||
                joinedNames.equals("width") || joinedNames.equals("height") ||
                joinedNames.equals("per_pack") || joinedNames.equals("net") ||
                joinedNames.equals("gross") || joinedNames.equals("size_unit");
    }

    //get table titles
    //interface
    public interface OnGetTableTitles
    {
        /**
         * Receives the whole server response. The callback is not called on a network error, so
         * then the caller gets no signal beyond the toast.
         */
        void onGetTableTitlesFn(JSONObject response);
    }

    public static void fetchTitles(Activity activity, OnGetTableTitles onGetTableTitles)
    {
        //json
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            // If put fails, the error is only logged and the request is still sent without the
            // action.
            jsonObject.put("action", "formation_load");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //dialog
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog transprntloadingDialog = showDialog.getTransparentLoadingDialog();
        // The dialog is shown before the request is queued and dismissed in both listeners, so
        // either outcome clears it.
        transprntloadingDialog.show();

        //request
        JsonObjectRequest exchange_request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transprntloadingDialog.dismiss();

                //fn
                onGetTableTitles.onGetTableTitlesFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //dismiss
                transprntloadingDialog.dismiss();

                //display error msg
                ToastDisplayFn problemToast = new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                problemToast.displayToast();
            }
        });

        //retry attempt
        exchange_request.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set above allows one retry. The first attempt times out after 10000 ms,
        // and with the default multiplier of 1 the retry waits up to 20000 ms. So the dialog can
        // stay up around 30 seconds before the error toast.
        RequestSingleton.getInstance(activity).addToRequest(exchange_request);
    }
}
