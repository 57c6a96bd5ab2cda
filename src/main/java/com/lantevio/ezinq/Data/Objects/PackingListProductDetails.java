/*
 * Holds one product line inside a packing-list box: its ids, name and model, quantity figures,
 * volume and net weight per unit, image locations and a selection flag. The constructor turns
 * non-empty image and thumbnail paths into absolute ones through
 * ConnectionRequest.getAbsolutePath. The ...StringVal getters render the numeric fields for
 * display on each call.
 */
package com.lantevio.ezinq.Data.Objects;

public class PackingListProductDetails {

    private int detailId;
    /**
     * Detail id of the carton this product belongs to; PackingListBoxDetails.getBoxFromJsonObj
     * passes the box's detailId here.
     */
    private int boxId;
    private int productId;
    private int uid;
    private String name;
    private String model;
    private double qty;
    private double qtyPerPack;
    private double cbmPerProduct;
    private double unitNetWeight;
    private String imgPath;
    private String thumbPath;
    private String imgName;
    private boolean isSelected;

    private String qtyStringVal;
    private String qtyPerPackStringVal;
    private String cbmPerProductStringVal;
    private String unitNetWeightStringVal;

    /**
     * imgPath and thumbPath must not be null, since isEmpty is called on them; imgName is stored
     * unchanged.
     */
    public PackingListProductDetails(int detailId, int boxId, int productId, int uid, String name, String model, double qty, double qtyPerPack, double cbmPerProduct, double unitNetWeight, String imgPath, String thumbPath, String imgName) {
        this.detailId = detailId;
        this.boxId = boxId;
        this.productId = productId;
        this.uid = uid;
        this.name = name;
        this.model = model;
        this.qty = qty;
        this.qtyPerPack = qtyPerPack;
        this.cbmPerProduct = cbmPerProduct;
        this.unitNetWeight = unitNetWeight;
        // An empty path stays "" and is not resolved; any other path goes through
        // ConnectionRequest.getAbsolutePath, so getImgPath and getThumbPath return resolved paths,
        // not the raw JSON values.
        this.imgPath = imgPath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(imgPath);
        this.thumbPath =!thumbPath.isEmpty() ? ConnectionRequest.getAbsolutePath(thumbPath) : "";
        this.imgName = imgName;
    }

    /**
     * Rebuilt from the current qty on each call: String.valueOf gives "3.0" for 3, which
     * FormatValue.stripDouble then formats.
     */
    public String getQtyStringVal() {
        return FormatValue.stripDouble(String.valueOf(getQty()));
    }

    public String getQtyPerPackStringVal() {
        return FormatValue.stripDouble(String.valueOf(getQtyPerPack()));
    }

    public String getCbmPerProductStringVal() {
        return FormatValue.stripDouble(String.valueOf(getCbmPerProduct()));
    }

    public String getUnitNetWeightStringVal() {
        return FormatValue.stripDouble(String.valueOf(getUnitNetWeight()));
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The two image paths have getters only, so the resolved values fixed at construction cannot
     * be replaced.
     */
    public String getImgPath() {
        return imgPath;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getQtyPerPack() {
        return qtyPerPack;
    }

    public void setQtyPerPack(double qtyPerPack) {
        this.qtyPerPack = qtyPerPack;
    }

    public double getCbmPerProduct() {
        return cbmPerProduct;
    }

    public void setCbmPerProduct(double cbmPerProduct) {
        this.cbmPerProduct = cbmPerProduct;
    }

    public double getUnitNetWeight() {
        return unitNetWeight;
    }

    public void setUnitNetWeight(double unitNetWeight) {
        this.unitNetWeight = unitNetWeight;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
