/*
 * Turns one box record from a server reply into an object and keeps the box's measures, weights,
 * load figures and product lines. getBoxFromJsonObj reads the box keys, builds one
 * ContainerProductDetails for each entry of "product_data" and totals the loaded product quantity
 * before it calls the constructor. The *StringVal getters format the current double values through
 * FormatValue.stripDouble on every call, so they follow any later setter. fetchContainerListItems
 * only sends the request and passes the raw reply or the Volley error to an OnConItemsGet
 * callback, so the caller does the parsing, for example with getBoxFromJsonObj. dockRowId joins
 * the container and box ids into one long key.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContainerBoxDetails {
    String cbmPerCtnStringVal, loadedCtnStringVal,leftLoadStringVal,loadedCbmStringVal,loadedGrossStringVal,ctnQtyStringVal,
            netWeightStringVal, heightStringVal,widthStringVal,lengthStringVal,loadedProductQtyStringVal,grossWeightStringVal;
    /**
     * Filled from "box_detail_id" and used as the low half of dockRowId.
     */
    int boxTableDetailId;
    int packingListId;
    private int editedBy;
    private double ctnQty;
    private double netWeight;
    private double grossWeight;
    private double length;
    private double width;
    private double height;
    private String ctnNo;
    private String toCompany;
    private String measureUnit;
    private double cbmPerCtn;
    private double loadedCtn;
    private double leftLoad;
    private double loadedProductQty;
    private double loadedCbm;
    private double loadedGross;
    //for identifying the container a given box is in
    int containerDetailTableDetailId;
    /**
     * No constructor or parser sets this, so it starts false and changes only through setSelected.
     */
    boolean isSelected;

    public int getContainerDetailTableDetailId() {
        return containerDetailTableDetailId;
    }

    /** Packs the container detail id in the high 32 bits and the box detail id in the low 32 bits. */
    public long dockRowId() {
        // The mask keeps a negative box id from sign-extending over the container half. For
        // container 3 and box 7 the result is 3 << 32 | 7 = 12884901895. With box -1 the low 32
        // bits are all ones and the high half still holds 3.
        return ((long) containerDetailTableDetailId << 32) | (boxTableDetailId & 0xFFFFFFFFL);
    }

    public void setContainerDetailTableDetailId(int containerDetailTableDetailId) {
        this.containerDetailTableDetailId = containerDetailTableDetailId;
    }

    /**
     * In this parameter order loadedProductQty comes before leftLoad, unlike the field order, and
     * getBoxFromJsonObj passes its values in this order. The product list reference is stored as
     * given, so changes made through that list show up here.
     */
    public ContainerBoxDetails(int boxTableDetailId, int containerDetailTableDetailId, int packingListId,
                               int editedBy, double ctnQty, double netWeight, double grossWeight,
                               double length, double width, double height, String ctnNo, String toCompany,
                               String measureUnit, double cbmPerCtn, double loadedCtn, double loadedProductQty,
                               double leftLoad, double loadedCbm, double loadedGross,
                               List<ContainerProductDetails> containerProductDetailsList) {
        this.boxTableDetailId = boxTableDetailId;
        this.containerDetailTableDetailId = containerDetailTableDetailId;
        this.packingListId = packingListId;
        this.editedBy = editedBy;
        this.ctnQty = ctnQty;
        this.netWeight = netWeight;
        this.grossWeight = grossWeight;
        this.length = length;
        this.width = width;
        this.height = height;
        this.ctnNo = ctnNo;
        this.toCompany = toCompany;
        this.measureUnit = measureUnit;
        this.cbmPerCtn = cbmPerCtn;
        this.loadedCtn = loadedCtn;
        this.loadedProductQty = loadedProductQty;
        this.leftLoad = leftLoad;
        this.loadedCbm = loadedCbm;
        this.loadedGross = loadedGross;
        this.containerProductDetailsList = containerProductDetailsList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * String.valueOf on a double always gives a decimal form such as "10.0", and that text goes to
     * stripDouble on each call.
     */
    public String getLoadedProductQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLoadedProductQty()));
    }

    public double getLoadedProductQty() {
        return loadedProductQty;
    }

    public void setLoadedProductQty(double loadedProductQty) {
        this.loadedProductQty = loadedProductQty;
    }

    public double getLoadedCtn() {
        return loadedCtn;
    }

    /**
     * Like the other StringVal getters, this reads through its getter instead of a stored string,
     * so the text always follows the current field value.
     */
    public String getCtnQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCtnQty()));
    }

    public String getNetWeightStringVal() {
        return FormatValue.stripDouble(String.valueOf(getNetWeight()));
    }

    public String getGrossWeightStringVal() {
        return FormatValue.stripDouble(String.valueOf(getGrossWeight()));
    }

    public String getLengthStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLength()));
    }

    public String getWidthStringVal() {
        return FormatValue.stripDouble(String.valueOf(getWidth()));
    }

    public String getHeightStringVal() {
        return FormatValue.stripDouble(String.valueOf(getHeight()));
    }

    public String getCbmPerCtnStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCbmPerCtn()));
    }

    public String getLoadedCtnStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLoadedCtn()));
    }

    public String getLeftLoadStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLeftLoad()));
    }

    public String getLoadedCbmStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLoadedCbm()));
    }

    public String getLoadedGrossStringVal() {
        return FormatValue.stripDouble(String.valueOf(getLoadedGross()));
    }

    public void setLoadedCtn(double loadedCtn) {
        this.loadedCtn = loadedCtn;
    }

    public double getLeftLoad() {
        return leftLoad;
    }

    public void setLeftLoad(double leftLoad) {
        this.leftLoad = leftLoad;
    }

    public String getToCompany() {
        return toCompany;
    }

    public void setToCompany(String toCompany) {
        this.toCompany = toCompany;
    }

    /**
     * Holds the product lines that getBoxFromJsonObj builds from "product_data". Its order is the
     * order of that JSON array.
     */
    List<ContainerProductDetails> containerProductDetailsList;

    public int getBoxTableDetailId() {
        return boxTableDetailId;
    }

    public void setBoxTableDetailId(int boxTableDetailId) {
        this.boxTableDetailId = boxTableDetailId;
    }

    public int getPackingListId() {
        return packingListId;
    }

    public void setPackingListId(int packingListId) {
        this.packingListId = packingListId;
    }

    public int getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(int editedBy) {
        this.editedBy = editedBy;
    }

    public double getCtnQty() {
        return ctnQty;
    }

    public void setCtnQty(double ctnQty) {
        this.ctnQty = ctnQty;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getCtnNo() {
        return ctnNo;
    }

    public void setCtnNo(String ctnNo) {
        this.ctnNo = ctnNo;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public double getCbmPerCtn() {
        return cbmPerCtn;
    }

    public void setCbmPerCtn(double cbmPerCtn) {
        this.cbmPerCtn = cbmPerCtn;
    }

    public double getLoadedCbm() {
        return loadedCbm;
    }

    /**
     * Writes loadedCbm. getBoxFromJsonObj fills the field from the "total_cbm_loaded" key, and
     * getLoadedCbm reads it back.
     */
    public void setTotalCbmLoaded(double totalCbmLoaded) {
        this.loadedCbm = totalCbmLoaded;
    }

    public double getLoadedGross() {
        return loadedGross;
    }

    /**
     * Writes loadedGross. getBoxFromJsonObj fills the field from the "total_gross_loaded" key.
     */
    public void setTotalGrossLoaded(double totalGrossLoaded) {
        this.loadedGross = totalGrossLoaded;
    }

    public List<ContainerProductDetails> getContainerProductDetailsList() {
        return containerProductDetailsList;
    }

    public void setContainerProductDetailsList(List<ContainerProductDetails> containerProductDetailsList) {
        this.containerProductDetailsList = containerProductDetailsList;
    }

    /**
     * For each request, either the success method or the failure method is called, from the Volley
     * listeners in fetchContainerListItems.
     */
    public static interface OnConItemsGet{
        public void onGettingConItemsSuccessFn(JSONObject jsonObject);
        public void onGettingConItemsFailureFn(VolleyError volleyError);
    }

    /**
     * The caller supplies the whole POST body, action key included. No dialog or toast is shown
     * here, so any loading or error display is up to the callback.
     */
    public static void fetchContainerListItems(Context context, JSONObject jsonObject, OnConItemsGet onConItemsGet){
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onConItemsGet.onGettingConItemsSuccessFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onConItemsGet.onGettingConItemsFailureFn(error);
            }
        });
        // Each attempt starts with a 10000 ms timeout, one retry is allowed, and the backoff
        // multiplier is 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The request only joins the shared queue here. The callback runs later, when Volley
        // delivers the response.
        RequestSingleton.getInstance(context).addToRequest(jsonObjectRequest);
    }

    /**
     * Every key read below is required. A missing or wrongly typed key throws JSONException, which
     * is rethrown as RuntimeException, so bad input never gives a null or partial box.
     */
    public static ContainerBoxDetails getBoxFromJsonObj(JSONObject jsonObject) {
        List<ContainerProductDetails> containerProductDetailsList = new ArrayList<>();
        try {
            int container_detail_id = jsonObject.getInt("container_detail_id");
            int box_detail_id = jsonObject.getInt("box_detail_id");
            int packing_list_id = jsonObject.getInt("packing_list_id");
            int edited_by = jsonObject.getInt("edited_by");
            String to_company = jsonObject.getString("to_company");
            String ctn_no = jsonObject.getString("ctn_no");
            // The value is read with getInt and then widened to double, so a fractional carton
            // count from the server loses its fraction (2.7 becomes 2.0).
            double ctn_qty = jsonObject.getInt("ctn_qty");
            double net_weight = jsonObject.getDouble("net_weight");
            double gross_weight = jsonObject.getDouble("gross_weight");
            // The "loaded" key holds the loaded carton count, stored as loadedCtn.
            double loaded_ctn = jsonObject.getDouble("loaded");
            double left_load = jsonObject.getDouble("left_load");
            double fLength = jsonObject.getDouble("length");
            double fWidth = jsonObject.getDouble("width");
            double fHeight = jsonObject.getDouble("height");
            String measure_unit = jsonObject.getString("measure_unit");
            double totalGrossLoaded = jsonObject.getDouble("total_gross_loaded");
            double cbmPerCtn = jsonObject.getDouble("cbm_per_ctn");
            double totalCbmLoaded = jsonObject.getDouble("total_cbm_loaded");
            // The value is thrown away. The call only makes the parse fail when this key is
            // missing or is not a number.
            jsonObject.getInt("total_num_of_product_type");
            JSONArray productData = jsonObject.getJSONArray("product_data");
            double tempLoadedProductQty = 0d;
            // An empty "product_data" array skips the loop, so the list stays empty and the
            // quantity total stays 0.
            for (int i = 0; i < productData.length(); i++) {
                JSONObject singleProductJsonObj = productData.getJSONObject(i);
                int product_id = singleProductJsonObj.getInt("product_id");
                int detail_id = singleProductJsonObj.getInt("detail_id");
                // Like the other keys here, any product entry that lacks a key aborts the whole
                // box through the catch below.
                int uid = singleProductJsonObj.getInt("uid");
                String name = singleProductJsonObj.getString("name");
                String model = singleProductJsonObj.getString("model");
                double cbm_per_product = singleProductJsonObj.getDouble("cbm_per_product");
                String img_path = singleProductJsonObj.getString("img_path");
                String thumb_path = singleProductJsonObj.getString("thumb_path");
                String img_name = singleProductJsonObj.getString("img_name");
                double qty = singleProductJsonObj.getDouble("qty");
                double qty_per_pack = singleProductJsonObj.getDouble("qty_per_pack");
                double unit_net_weight = singleProductJsonObj.getDouble("unit_net_weight");
                // Adds up qty across all product lines. For example, lines of 4 and 6 give 10.
                tempLoadedProductQty+=qty;
                containerProductDetailsList.add(new ContainerProductDetails(detail_id, product_id,
                        uid, name, model, cbm_per_product, img_path, thumb_path,
                        img_name, qty, qty_per_pack, unit_net_weight));
            }
            double loaded_product_qty;
            // For a nonzero loaded_ctn this equals the sum up to rounding: lines of 4 and 6 with 5
            // loaded cartons give 10/5*5 = 10. An empty list or a zero total gives 0. A nonzero
            // total with loaded_ctn 0 gives the plain sum.
            if (tempLoadedProductQty != 0 && loaded_ctn != 0)
                loaded_product_qty = (tempLoadedProductQty/loaded_ctn)*loaded_ctn;
            else
                loaded_product_qty = tempLoadedProductQty;
            // The box id goes first and the container id second, matching the constructor and not
            // the JSON read order above.
            return new ContainerBoxDetails(box_detail_id, container_detail_id, packing_list_id,
                    edited_by, ctn_qty, net_weight, gross_weight, fLength, fWidth, fHeight,
                    ctn_no, to_company, measure_unit, cbmPerCtn, loaded_ctn, loaded_product_qty,
                    left_load, totalCbmLoaded, totalGrossLoaded, containerProductDetailsList);
        } catch (JSONException e) {
            // The unchecked wrapper passes the parse failure up to whoever called
            // getBoxFromJsonObj, since nothing here catches it further.
            throw new RuntimeException(e);
        }
    }


}
