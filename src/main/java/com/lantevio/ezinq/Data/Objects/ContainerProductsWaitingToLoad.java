/*
 * Holds one product line of a packed box that has not yet been loaded into a container, with only
 * the ids, thumbnail, name and model. The values are fixed when the object is built. The thumbnail
 * path is made absolute there once, so a row needs no null check before using it.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One product line of a packed box that is still waiting to be loaded into a container.
 */
public class ContainerProductsWaitingToLoad {

    private int detailId;
    private int productId;
    private String thumbPath;
    private String name;
    private String model;

    public ContainerProductsWaitingToLoad(int detailId, int productId, String thumbPath, String name, String model) {
        this.detailId = detailId;
        this.productId = productId;
        // The adapters hand this path straight to Glide, so a non-empty path is made absolute
        // here. An empty or null path is stored as "".
        this.thumbPath = thumbPath == null || thumbPath.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(thumbPath);
        // Name and model are stored as given and may be null.
        this.name = name;
        this.model = model;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getProductId() {
        return productId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }
}
