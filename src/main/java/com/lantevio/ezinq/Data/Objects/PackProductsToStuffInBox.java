/*
 * Models one product row offered for packing into a box, with its quantities held as doubles.
 * getStuffInProFromJsonArr makes one row per array element, in array order, and passes each
 * element's fields to the constructor. The constructor passes a non-empty image path through
 * ConnectionRequest.getAbsolutePath. The quantity text getters format the current double on each
 * call, and qtyToLoad starts at 0 and changes only through its setter, never from the JSON.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackProductsToStuffInBox {
    int detailIdOfCustomFile;
    int productId;
    String name;
    String model;
    String company;
    boolean selected;
    String imgPath;
    boolean imgFound;
    double qty;
    double leftover;
    double packedQty;
    int occurance;
    double specificUserQty;
    /**
     * Neither the constructor nor the JSON sets this value; it stays 0 until setQtyToLoad is
     * called.
     */
    double qtyToLoad = 0;
    String qtyStringVal;
    String leftoverStringVal;
    String packedQtyStringVal;
    String specificUserQtyStringVal;

    public PackProductsToStuffInBox(int detailIdOfCustomFile, int productId, String name, String model, String company, boolean selected, String imgPath, boolean imgFound, double qty, double leftover, double packedQty, int occurance, double specificUserQty) {
        this.detailIdOfCustomFile = detailIdOfCustomFile;
        this.productId = productId;
        this.name = name;
        this.model = model;
        this.company = company;
        this.selected = selected;
        // An empty path stays empty and is not passed on. imgPath must not be null, because
        // isEmpty is called on it.
        this.imgPath = imgPath.isEmpty()? "" : ConnectionRequest.getAbsolutePath(imgPath);
        this.imgFound = imgFound;
        this.qty = qty;
        this.leftover = leftover;
        this.packedQty = packedQty;
        this.occurance = occurance;
        this.specificUserQty = specificUserQty;
    }

    public boolean isImgFound() {
        return imgFound;
    }

    public double getQtyToLoad() {
        return qtyToLoad;
    }

    public void setQtyToLoad(double qtyToLoad) {
        this.qtyToLoad = qtyToLoad;
    }

    /**
     * Built from qty on each call, so a setQty change shows at once. Java's double text goes in
     * first: 2.0 becomes "2.0" and 2.5 becomes "2.5", and then FormatValue.stripDouble processes
     * that text.
     */
    public String getQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(qty));
    }

    public String getLeftoverStringVal() {
        return FormatValue.stripDouble(String.valueOf(leftover));
    }

    public String getPackedQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(packedQty));
    }

    public String getSpecificUserQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(specificUserQty));
    }

    public int getDetailIdOfCustomFile() {
        return detailIdOfCustomFile;
    }

    public void setDetailIdOfCustomFile(int detailIdOfCustomFile) {
        this.detailIdOfCustomFile = detailIdOfCustomFile;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImgPath() {
        return imgPath;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getLeftover() {
        return leftover;
    }

    public void setLeftover(double leftover) {
        this.leftover = leftover;
    }

    public double getPackedQty() {
        return packedQty;
    }

    public void setPackedQty(double packedQty) {
        this.packedQty = packedQty;
    }

    public int getOccurance() {
        return occurance;
    }

    public void setOccurance(int occurance) {
        this.occurance = occurance;
    }

    public double getSpecificUserQty() {
        return specificUserQty;
    }

    public void setSpecificUserQty(double specificUserQty) {
        this.specificUserQty = specificUserQty;
    }

    /**
     * An element that is not an object, lacks a required key or holds a value of the wrong type
     * throws JSONException, which is rethrown as RuntimeException. One bad element therefore
     * aborts the whole call, and no partial list is returned. Only "found" is optional; it
     * defaults to false.
     */
    public static List<PackProductsToStuffInBox> getStuffInProFromJsonArr(JSONArray stuffInBoxProducts) {
        List<PackProductsToStuffInBox> packProductsToStuffInBoxList = new ArrayList<>();
        for (int i = 0; i < stuffInBoxProducts.length(); i++) {
            try {
                JSONObject stuffInBoxProduct = stuffInBoxProducts.getJSONObject(i);
                String company = stuffInBoxProduct.getString("company");
                String name = stuffInBoxProduct.getString("name");
                String model = stuffInBoxProduct.getString("model");
                String imagePath = stuffInBoxProduct.getString("image");
                boolean imgFound = stuffInBoxProduct.optBoolean("found", false); //fallback false
                // The detail id and the product id come from separate keys: "value" sets
                // detailIdOfCustomFile and "product_id" sets productId.
                int detailId = stuffInBoxProduct.getInt("value"); //customfiledetailid
                int productId = stuffInBoxProduct.getInt("product_id");
                boolean selected = stuffInBoxProduct.getBoolean("selected");
                double qty = stuffInBoxProduct.getDouble("qty");
                double leftover = stuffInBoxProduct.getDouble("leftover");
                double packedQty = stuffInBoxProduct.getDouble("packed_qty");
                int occurance = stuffInBoxProduct.getInt("occurance");
                double specQty = stuffInBoxProduct.getDouble("spec_user_qty");
                packProductsToStuffInBoxList.add(new PackProductsToStuffInBox(detailId, productId, name, model, company, selected, imagePath, imgFound, qty, leftover, packedQty, occurance, specQty));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return packProductsToStuffInBoxList;
    }
}
