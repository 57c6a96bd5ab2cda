/*
 * Holds one packed carton of a packing list (its carton count, weights, dimensions, volume figures
 * and totals) together with the products packed in it, and builds such an object from a server
 * JSON object. getBoxFromJsonObj reads the box fields, turns each entry of "product_info" into a
 * PackingListProductDetails tied back to the box's detail id, and hands everything to the full
 * constructor. The ...StringVal getters format the current numeric values on every call, so a
 * setter takes effect on the next read. isSelected is selection state that the parser never sets
 * and that starts false.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackingListBoxDetails {

    private int detailId;
    private int packingListId;
    private int editedBy;
    private double ctnQty;
    private double netWeight;
    private double grossWeight;
    private double length;
    private double width;
    private double height;
    private double cbmPerCtn;
    private double boxTotalGross;
    private double boxTotalCbm;
    private double boxTotalQty;
    private String ctnNo;
    private String measureUnit;
    private boolean isSelected;

    /**
     * Stored as passed, not copied, so changes made by the caller or through the getter show up in
     * this box; it stays null after the no-argument constructor until a setter fills it.
     */
    List<PackingListProductDetails> packingListProductDetailsList;

    String ctnQtyStringVal;
    String netWeightStringVal;
    String grossWeightStringVal;
    String lengthStringVal;
    String widthStringVal;
    String heightStringVal;
    String cbmPerCtnStringVal;
    String boxTotalGrossStringVal;
    String boxTotalCbmStringVal;
    String boxTotalQtyStringVal;

    /**
     * ctnNo comes first and the product list sits among the doubles, so the parameter order
     * differs from the field order; getBoxFromJsonObj must keep this exact order. isSelected is
     * not a parameter and starts false.
     */
    public PackingListBoxDetails(String ctnNo, int detailId, int packingListId, int editedBy,
                                 double ctnQty, double netWeight, double grossWeight, double length,
                                 double width, double height, String measureUnit,
                                 List<PackingListProductDetails> packingListProductDetailsList,
                                 double cbmPerCtn, double boxTotalGross, double boxTotalCbm,
                                 double boxTotalQty) {
        this.ctnNo = ctnNo;
        this.detailId = detailId;
        this.packingListId = packingListId;
        this.editedBy = editedBy;
        this.ctnQty = ctnQty;
        this.netWeight = netWeight;
        this.grossWeight = grossWeight;
        this.length = length;
        this.width = width;
        this.height = height;
        this.measureUnit = measureUnit;
        this.packingListProductDetailsList = packingListProductDetailsList;
        this.cbmPerCtn = cbmPerCtn;
        this.boxTotalGross = boxTotalGross;
        this.boxTotalCbm = boxTotalCbm;
        this.boxTotalQty = boxTotalQty;
    }
    /**
     * Leaves every number at 0 and the strings and product list null until setters fill them.
     */
    public PackingListBoxDetails() {}

    /**
     * Each ...StringVal getter renders the current double with String.valueOf, so 12 becomes
     * "12.0", then passes that text through FormatValue.stripDouble; the result is rebuilt on
     * every call from the numeric field.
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

    public String getBoxTotalGrossStringVal() {
        return FormatValue.stripDouble(String.valueOf(getBoxTotalGross()));
    }

    public String getBoxTotalCbmStringVal() {
        return FormatValue.stripDouble(String.valueOf(getBoxTotalCbm()));
    }

    public String getBoxTotalQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getBoxTotalQty()));
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    /**
     * Same effect as setPackingListProductDetails; both replace the reference to the product list.
     */
    public void setPackingListProductDetailsList(List<PackingListProductDetails> packingListProductDetailsList) {
        this.packingListProductDetailsList = packingListProductDetailsList;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public double getCbmPerCtn() {
        return cbmPerCtn;
    }

    public void setCbmPerCtn(double cbmPerCtn) {
        this.cbmPerCtn = cbmPerCtn;
    }

    public double getBoxTotalGross() {
        return boxTotalGross;
    }

    public void setBoxTotalGross(double boxTotalGross) {
        this.boxTotalGross = boxTotalGross;
    }

    public double getBoxTotalCbm() {
        return boxTotalCbm;
    }

    public void setBoxTotalCbm(double boxTotalCbm) {
        this.boxTotalCbm = boxTotalCbm;
    }

    public double getBoxTotalQty() {
        return boxTotalQty;
    }

    public void setBoxTotalQty(double boxTotalQty) {
        this.boxTotalQty = boxTotalQty;
    }

    /**
     * getId and setId read and write the same detailId as getDetailId and setDetailId, so the two
     * pairs are interchangeable.
     */
    public int getId() {
        return detailId;
    }

    public void setId(int detailId) {
        this.detailId = detailId;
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

    public List<PackingListProductDetails> getPackingListProductDetailsList() {
        return packingListProductDetailsList;
    }

    public void setPackingListProductDetails(List<PackingListProductDetails> packingListProductDetailsList) {
        this.packingListProductDetailsList = packingListProductDetailsList;
    }

    /**
     * Every key read below must be present or a JSONException is raised and rethrown unchecked, so
     * one malformed box or product aborts the whole call instead of yielding a partial object.
     */
    public static PackingListBoxDetails getBoxFromJsonObj(JSONObject jsonObject) {
        // Filled in the product loop; stays empty when "product_info" is an empty array.
        List<PackingListProductDetails> packingListProductDetailsList = new ArrayList<>();
        try {
            //box variables
            int detailId = jsonObject.getInt("detail_id");
            int packingListId = jsonObject.getInt("pack_id");
            int editedBy = jsonObject.getInt("edited_by");
            String ctnNo = jsonObject.getString("ctn_no");
            // Read with getInt and then widened, so a fractional value is truncated first: 5.7
            // becomes 5 and then 5.0, unlike the other figures, which are read as strings.
            double ctnQty = jsonObject.getInt("ctn_qty");
            // Numeric box fields are read as strings and converted by
            // FormatValue.getFormattedDouble; org.json's getString coerces a JSON number to its
            // text, so numbers sent unquoted are read as well.
            double netWeight = FormatValue.getFormattedDouble(jsonObject.getString("net_weight"));
            double grossWeight = FormatValue.getFormattedDouble(jsonObject.getString("gross_weight"));
            double length = FormatValue.getFormattedDouble(jsonObject.getString("length"));
            double width = FormatValue.getFormattedDouble(jsonObject.getString("width"));
            double height = FormatValue.getFormattedDouble(jsonObject.getString("height"));
            String measureUnit = jsonObject.getString("measure_unit");
            double cbmPerCtn = FormatValue.getFormattedDouble(jsonObject.getString("cbm_per_ctn"));
            double boxTotalGross = FormatValue.getFormattedDouble(jsonObject.getString("box_total_gross"));
            double boxTotalCbm = FormatValue.getFormattedDouble(jsonObject.getString("box_total_cbm"));
            double boxTotalQty = FormatValue.getFormattedDouble(jsonObject.getString("box_total_qty"));
            //product variables
            JSONArray productDetails = jsonObject.getJSONArray("product_info");
            for (int i = 0; i < productDetails.length(); i++) {
                JSONObject packListProdDetailJson = productDetails.getJSONObject(i);
                // The product's own detail_id is kept apart from the box's detailId, which is
                // passed as the product's boxId so each product points back to its carton.
                int prodDetailId = packListProdDetailJson.getInt("detail_id");
                int productId = packListProdDetailJson.getInt("product_id");
                String name = packListProdDetailJson.getString("name");
                String model = packListProdDetailJson.getString("model");
                int uid = packListProdDetailJson.getInt("uid");
                double cbmPerProduct = FormatValue.getFormattedDouble(packListProdDetailJson.getString("cbm_per_product"));
                double qty = FormatValue.getFormattedDouble(packListProdDetailJson.getString("qty"));
                double qtyPerPack = FormatValue.getFormattedDouble(packListProdDetailJson.getString("qty_per_pack"));
                String imgPath = packListProdDetailJson.getString("img_path");
                String thumbImgPath = packListProdDetailJson.getString("thumb_path");
                String imgName = packListProdDetailJson.getString("img_name");
                double unitNetWeight = FormatValue.getFormattedDouble(packListProdDetailJson.getString("unit_net_weight"));
                packingListProductDetailsList.add(new PackingListProductDetails(prodDetailId, detailId, productId, uid, name, model, qty, qtyPerPack, cbmPerProduct, unitNetWeight, imgPath, thumbImgPath, imgName));
            }
            // Several neighbouring parameters are all doubles, so swapping two of them here would
            // still compile while silently mixing the fields.
            return new PackingListBoxDetails(ctnNo,detailId,packingListId,editedBy,ctnQty,netWeight,grossWeight,length,width,height,measureUnit,packingListProductDetailsList,cbmPerCtn,boxTotalGross,boxTotalCbm,boxTotalQty);
        } catch (JSONException e) {
            // Wraps the checked exception so the method needs no throws clause; callers get a
            // RuntimeException whose cause is the JSONException.
            throw new RuntimeException(e);
        }
    }
}
