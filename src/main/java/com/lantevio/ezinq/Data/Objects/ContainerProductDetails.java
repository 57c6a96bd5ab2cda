/*
 * Holds one product line of a box that has been loaded in a container: its ids, name, model,
 * volume per product, quantities, net weight and image paths. All values are fixed when the object
 * is built. The two image paths are made absolute in the constructor, so a path read back through
 * a getter needs no further work.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One product line inside a box loaded in a container (the "product_data" rows of a container
 * box).
 */
public class ContainerProductDetails {

    private int detailId;
    private int productId;
    private int uid;
    private String name;
    private String model;
    /**
     * Volume, quantities and weight are kept as doubles, so fractional values from the server are
     * stored as given.
     */
    private double cbmPerProduct;
    private String imgPath;
    private String thumbPath;
    private String imgName;
    private double qty;
    private double qtyPerPack;
    private double unitNetWeight;

    public ContainerProductDetails(int detailId, int productId, int uid, String name, String model, double cbmPerProduct,
                                   String imgPath, String thumbPath, String imgName, double qty, double qtyPerPack,
                                   double unitNetWeight) {
        this.detailId = detailId;
        this.productId = productId;
        this.uid = uid;
        this.name = name;
        this.model = model;
        this.cbmPerProduct = cbmPerProduct;
        // As in PackingListProductDetails, non-empty paths are made absolute once here and an
        // empty or null path is stored as "", meaning there is no image.
        this.imgPath = imgPath == null || imgPath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(imgPath);
        // A thumbnail such as "a/b.jpg" is stored as ConnectionRequest.getAbsolutePath("a/b.jpg"),
        // while a null thumbnail is stored as "" rather than null.
        this.thumbPath = thumbPath == null || thumbPath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(thumbPath);
        // The image name is stored as given, with no null or empty check.
        this.imgName = imgName;
        this.qty = qty;
        this.qtyPerPack = qtyPerPack;
        this.unitNetWeight = unitNetWeight;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
