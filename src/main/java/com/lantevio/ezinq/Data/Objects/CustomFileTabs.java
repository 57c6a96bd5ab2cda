/*
 * Represents one custom file tab: id, file name, a belongs value, date, status flags (shared,
 * share informed, buyer inquiry, live counterpart, locked), a linked contact and a UI selection
 * flag. fetchCustomFileTabs posts a JSON body through Volley and passes the raw response or error
 * to a listener. Callers then turn the returned rows into objects with
 * getCustomFileTabsFromJsonArr. calculateFobExchangePrice converts a price string with rate and
 * fob operators and formats it by a rounding mode.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// CLASS for custom file tab items
public class CustomFileTabs implements Serializable {
    public static final String FETCH_ACTION = "custom_file_tabs";
    public static final int NEW_FILE_LENGTH = 39;

    /**
     * UI selection state only; the JSON parser never sets it, so every parsed tab starts
     * unselected.
     */
    private boolean isSelected = false;

    int tblId;
    String fileName;
    int belongs;
    String date;
    private boolean isShared = false;

    private boolean shareInformed = false;

    private boolean buyerInquiry = false;

    private boolean hasLiveCounterpart = false;
    private boolean fileLocked = false;
    private WorkbenchLinkedContact linkedContact;

    public CustomFileTabs(int tblId, String fileName, int belongs, String date, boolean is_shared, boolean share_informed, boolean buyerInquiry) {
        this.tblId = tblId;
        this.fileName = fileName;
        this.belongs = belongs;
        this.date = date;
        this.isShared = is_shared;
        this.shareInformed = share_informed;
        this.buyerInquiry = buyerInquiry;
    }

    /**
     * Leaves all status flags false and the linked contact null.
     */
    public CustomFileTabs(int tblId, String fileName, int belongs, String date) {
        this.tblId = tblId;
        this.fileName = fileName;
        this.belongs = belongs;
        this.date = date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTblId() {
        return tblId;
    }

    public void setTblId(int tblId) {
        this.tblId = tblId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getBelongs() {
        return belongs;
    }

    public void setBelongs(int belongs) {
        this.belongs = belongs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public boolean isShareInformed(){ return shareInformed; }

    public void setShareInformed(boolean shareInformed){ this.shareInformed = shareInformed; }

    public boolean isBuyerInquiry() { return buyerInquiry; }
    public void setBuyerInquiry(boolean buyerInquiry) { this.buyerInquiry = buyerInquiry; }

    public boolean hasLiveCounterpart() { return hasLiveCounterpart; }
    public void setHasLiveCounterpart(boolean hasLiveCounterpart) { this.hasLiveCounterpart = hasLiveCounterpart; }

    public boolean isFileLocked() { return fileLocked; }
    public void setFileLocked(boolean fileLocked) { this.fileLocked = fileLocked; }

    public WorkbenchLinkedContact getLinkedContact() { return linkedContact; }
    public void setLinkedContact(WorkbenchLinkedContact linkedContact) { this.linkedContact = linkedContact; }

    //CLASS METHOD fetches custom file tabs from the server
    public static void fetchCustomFileTabs(final Context context, JSONObject jsonBody, OnFetchCustomFileTabs onFetchCustomFileTabs){
        // Sends a POST to ConnectionRequest.GENERAL_REQS with the caller's body. Both outcomes are
        // passed straight to the listener, and this method does not parse the response.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonBody,
                response -> onFetchCustomFileTabs.onFetchCustomFileTabsSuccessFn(response),
                error -> onFetchCustomFileTabs.onFetchCustomFileTabsFailureFn(error)
        ){
            // Declares the body as UTF-8 JSON so the server reads it as JSON.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Only queues the request and returns at once; results arrive later through the listener
        // methods.
        RequestSingleton.getInstance(context).addToRequest(jsonObjectRequest);
    }

    //METHOD gets custom file tabs in a list from the json array returned
    public static List<CustomFileTabs> getCustomFileTabsFromJsonArr(JSONArray response) {
        List<CustomFileTabs> customFileTabs = new ArrayList<>();
        try {
            // tbl_id, file_name, belongs and date are required. A missing or mistyped one throws
            // JSONException, which is rethrown as RuntimeException, so no partial list is
            // returned. The optional flags default to 0, and only exactly 1 becomes true; for
            // example 2 becomes false.
            for(int i = 0; i < response.length(); i++){
                JSONObject row = response.getJSONObject(i);
                int tblId = row.getInt("tbl_id");
                String fName = row.getString("file_name");
                int belongs = row.getInt("belongs");
                String date = row.getString("date");
                boolean is_shared = row.optInt("is_shared", 0) == 1;
                boolean share_informed = row.optInt("share_informed", 0) == 1;
                boolean buyer_inquiry = row.optInt("buyer_inquiry", 0) == 1;
                boolean has_live_counterpart = row.optInt("has_live_counterpart", 0) == 1;
                boolean file_locked = row.optInt("file_locked", 0) == 1;

                CustomFileTabs cft = new CustomFileTabs(tblId, fName, belongs, date, is_shared, share_informed, buyer_inquiry);
                cft.setHasLiveCounterpart(has_live_counterpart);
                cft.setFileLocked(file_locked);
                // optJSONObject returns null when user_card is missing or is not an object, so
                // fromUserCardJson can receive null here.
                cft.setLinkedContact(WorkbenchLinkedContact.fromUserCardJson(row.optJSONObject("user_card")));
                customFileTabs.add(cft);
            }
            return customFileTabs;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Anything that renders the tab through toString, such as an ArrayAdapter, shows the file
        // name.
        return fileName;
    }

    //INTERFACE for fetching custom file tabs only...
    public interface OnFetchCustomFileTabs{
        /**
         * Receives the whole response object; callers pull the rows array out before parsing it.
         */
        void onFetchCustomFileTabsSuccessFn(JSONObject response);
        void onFetchCustomFileTabsFailureFn(VolleyError error);
    }

    // constants for the numRound property
    // this helps us determine whether or not to display decimals
    private static final int DONT_ROUND_NUMBER = 0;
    /**
     * numRound 0 formats with comma separators, 3 rounds to a whole number, and any other value
     * makes the method return an empty string.
     */
    private static final int ROUND_NUMBER = 3;

    //METHOD displays the price in the buyer's chosen currency
    public static String calculateFobExchangePrice(ExchangeFob exchangeFobObj, @NonNull final String desiredCp){
        // desiredCp must be a numeric string; parseDouble throws NumberFormatException otherwise.
        double dCp  = Double.parseDouble(desiredCp);
        String rateOper = exchangeFobObj.getRateOperator();
        String fobOper = exchangeFobObj.getFobOperator();
        double rate = exchangeFobObj.getRate();
        double fob = exchangeFobObj.getFob();
        String currency = exchangeFobObj.getCurrency();
        int numRound = exchangeFobObj.getNumRound();   //determines whether or not we should be displaying decimal places...

        // a division by zero is avoided by returning the unconverted value
        if( (rateOper.equals("/")&&rate==0.0) || (fobOper.equals("/")&&fob==0.0) ) return currency + " " + desiredCp;

        // The rate is applied first, then the fob, and an operator other than * or / leaves that
        // step unchanged. Example: "100", rate * 2, fob / 4 gives 100 × 2 = 200, then 200 / 4 =
        // 50, shown with numRound 0 as currency, a space and the comma-formatted 50. The
        // divide-by-zero return above gives desiredCp as received, with no rounding mode applied.
        if(rateOper.equals("*")) dCp *= rate;
        else if(rateOper.equals("/")) dCp = dCp/rate;

        if(fobOper.equals("*")) dCp *= fob;
        else if(fobOper.equals("/")) dCp = dCp/fob;

        //DETERMINES WHETHER OR NOT WE SHOULD DISPLAY DECIMAL PLACES...
        switch(numRound){
            case DONT_ROUND_NUMBER:
                return currency + " " + FormatValue.getCommaSeparatedValue(dCp) ;
            case ROUND_NUMBER:
                return currency + " " + FormatValue.roundDecimalToInt(dCp) ;
            default:
                return "";
        }
    }
}
