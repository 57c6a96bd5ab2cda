/*
 * Holds one product-to-category link as plain values set once by the constructor. Only the link
 * row id and the category name have getters; uid, productId and belong are stored but cannot be
 * read from outside.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * A category a product belongs to. connectItemId is the id of the link row between the product and
 * the category, which the removal request sends.
 */
public class AssignedCats {
    private int connectItemId;
    private int uid;
    private int productId;
    private int belong;
    private String categoryName;

    public AssignedCats(int connectItemId, int uid, int productId, int belong, String categoryName) {
        this.connectItemId = connectItemId;
        this.uid = uid;
        this.productId = productId;
        this.belong = belong;
        this.categoryName = categoryName;
    }

    public int getConnectItemId() {
        return connectItemId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
