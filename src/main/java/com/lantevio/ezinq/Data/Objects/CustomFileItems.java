/*
 * Represents one line of a workbench page, and builds lines from the fetch_custom_file_detail
 * reply. A caller posts a body with fetchCustomFileItems and receives the reply through
 * OnFetchCustomFileItems. It then turns each data row into a line with
 * getCustomFileItemsFromJsonObj, which also reads the product, the notes and the connected
 * supplier. After parsing, the quantity, price, notes, supplier and selection flag can change, but
 * the ids cannot. One constructor is for a catalogue product not yet on a page; the other also
 * sets the saved detail id and product id.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a workbench page (or a catalogue product about to become one): the product, the
 * quantity and price entered for it, its customer and supplier notes, and the supplier connected
 * to it. Items are matched by identity, so a selection list holds the page's own objects.
 */
public class CustomFileItems {

    // "tab" value asking fetch_custom_file_detail for catalogue products not yet on the page
    public static final String CUSTOMFILE_TAB_SEL_UNASSIGNED_BTN = "sel_custom_file_unassigned_btn";

    /**
     * Stays 0 until the line is saved on a page; a nonzero value comes from the row's detail_id.
     */
    private int detailId;
    private int customFileId;
    private int productId;
    private double detailQty;
    private double detailPrice;
    private Product product;
    private CustomFileConnectedSupplier customFileConnectedSupplier;
    /**
     * Oldest first, so the last customer or supplier note by position is the latest one.
     */
    private List<CustomFileNote> customFileNoteList;
    /**
     * Local selection state only; no server value ever sets it.
     */
    private boolean isSelected = false;

    /**
     * For a catalogue product that is not on the page yet: detailId stays 0 and productId is the
     * product's own id.
     */
    public CustomFileItems(int customFileId, double detailQty, double detailPrice, Product product,
                           CustomFileConnectedSupplier customFileConnectedSupplier, List<CustomFileNote> customFileNoteList) {
        this.customFileId = customFileId;
        this.detailQty = detailQty;
        this.detailPrice = detailPrice;
        this.product = product;
        // A null product gives a productId of 0 instead of throwing.
        this.productId = product != null ? product.getpId() : 0;
        this.customFileConnectedSupplier = customFileConnectedSupplier;
        this.customFileNoteList = customFileNoteList;
    }

    public CustomFileItems(int detailId, int customFileId, int productId, double detailQty, double detailPrice, Product product,
                           CustomFileConnectedSupplier customFileConnectedSupplier, List<CustomFileNote> customFileNoteList) {
        // This constructor delegates first and then overwrites productId, so the id passed in
        // wins: a row with product_id 7 whose product has id 9 keeps 7.
        this(customFileId, detailQty, detailPrice, product, customFileConnectedSupplier, customFileNoteList);
        this.detailId = detailId;
        this.productId = productId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getCustomFileId() {
        return customFileId;
    }

    public int getProductId() {
        return productId;
    }

    public double getDetailQty() {
        return detailQty;
    }

    public void setDetailQty(double detailQty) {
        this.detailQty = detailQty;
    }

    public double getDetailPrice() {
        return detailPrice;
    }

    /**
     * Changes only this object; saving the new price is up to the caller.
     */
    public void setDetailPrice(double detailPrice) {
        this.detailPrice = detailPrice;
    }

    public Product getProduct() {
        return product;
    }

    public CustomFileConnectedSupplier getCustomFileConnectedSupplier() {
        return customFileConnectedSupplier;
    }

    /**
     * null disconnects the supplier.
     */
    public void setCustomFileConnectedSupplier(CustomFileConnectedSupplier customFileConnectedSupplier) {
        this.customFileConnectedSupplier = customFileConnectedSupplier;
    }

    public List<CustomFileNote> getCustomFileNoteList() {
        return customFileNoteList;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getCustomFileNoteList no longer
     * shows this line's notes.
     */
    public void setCustomFileNoteList(List<CustomFileNote> customFileNoteList) {
        this.customFileNoteList = customFileNoteList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    //INTERFACE for fetching the lines of a workbench page
    public interface OnFetchCustomFileItems {
        void onFetchCustomFileItemsSuccessFn(JSONObject response);

        void onFetchCustomFileItemsFailureFn(VolleyError error);
    }

    //CLASS METHOD posts jsonBody to ConnectionRequest.GENERAL_REQS and hands back the reply unchanged
    public static void fetchCustomFileItems(final Context context, JSONObject jsonBody, OnFetchCustomFileItems onFetchCustomFileItems) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonBody,
                response -> onFetchCustomFileItems.onFetchCustomFileItemsSuccessFn(response),
                error -> onFetchCustomFileItems.onFetchCustomFileItemsFailureFn(error)
        ) {
            // The header matches the UTF-8 JSON text that Volley sends as the body.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(context).addToRequest(jsonObjectRequest);
    }

    /**
     * Builds one line from a "data" row of fetch_custom_file_detail. detail_id, custom_file_id,
     * qty, price and product_data (an array whose first element is the product, as Product reads
     * it) are required. product_id defaults to the product's id. notes (an array, oldest first,
     * with the keys saveNewNote's reply uses) and supplier_connect_data (an object with the keys
     * of a new supplier connection, or null) are optional. A missing required key throws the
     * JSONException wrapped unchecked.
     */
    public static CustomFileItems getCustomFileItemsFromJsonObj(JSONObject row) {
        try {
            // Only the first element of product_data is read, and an empty array throws just as a
            // missing key does.
            Product product = new Product().getDetailedProduct(row.getJSONArray("product_data").getJSONObject(0));

            // A row without notes gets an empty list rather than null, so callers can look for the
            // last note without a null check.
            List<CustomFileNote> notes = new ArrayList<>();
            JSONArray notesArr = row.optJSONArray("notes");
            // optJSONArray returns null both when notes is absent and when it is not an array, so
            // a value that is not an array counts as no notes.
            if (notesArr != null) {
                for (int i = 0; i < notesArr.length(); i++) {
                    JSONObject noteObj = notesArr.getJSONObject(i);
                    notes.add(new CustomFileNote(
                            noteObj.getInt("detail_id"),
                            noteObj.getString("note"),
                            noteObj.getInt("custom_file_detail_id"),
                            noteObj.getInt("custom_file_id"),
                            noteObj.getInt("supp_buyer"),
                            noteObj.getString("date")));
                }
            }

            CustomFileConnectedSupplier supplier = null;
            // optJSONObject returns null when the key is absent, holds JSON null, or is not an
            // object, and in all three cases the line has no supplier.
            JSONObject supplierObj = row.optJSONObject("supplier_connect_data");
            if (supplierObj != null) {
                // A JSON null connected_date is checked explicitly because getString alone would
                // return the text "null" instead of a null date.
                supplier = new CustomFileConnectedSupplier(
                        supplierObj.getInt("supp_connect_item_id"),
                        supplierObj.isNull("connected_date") ? null : supplierObj.getString("connected_date"),
                        supplierObj.getString("connected_supp_code"),
                        FormatValue.getDoubleFromStringByLocale(FormatValue.stripDouble(supplierObj.getString("connected_price"))));
            }

            // qty and price are read with getDouble, which also accepts numeric text such as
            // "2.5".
            return new CustomFileItems(
                    row.getInt("detail_id"),
                    row.getInt("custom_file_id"),
                    row.optInt("product_id", product.getpId()),
                    row.getDouble("qty"),
                    row.getDouble("price"),
                    product,
                    supplier,
                    notes);
        } catch (JSONException e) {
            // Only this row fails; whether the rest of the page is still parsed depends on the
            // caller catching RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
