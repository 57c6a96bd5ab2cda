/*
 * A mutable line of a draft. The quantity, note and target price can be edited in place, while the
 * product and its id stay fixed and alone decide identity.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.annotation.Nullable;

/**
 * One product line of a draft, or of a catalogue about to become one: the product with the
 * quantity, note and target price entered for it.
 */
public class DraftDetail {

    private Product product;
    /**
     * The identity key. It is kept separately from product, so equals and hashCode never touch the
     * Product object.
     */
    private int productId;
    private String note;
    private double qty;
    private double targetPrice;

    public DraftDetail(Product product, int productId, String note, double qty, double targetPrice) {
        this.product = product;
        this.productId = productId;
        this.note = note;
        this.qty = qty;
        this.targetPrice = targetPrice;
    }

    public Product getProduct() {
        return product;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getTargetPrice() {
        return targetPrice;
    }

    public void setTargetPrice(double targetPrice) {
        this.targetPrice = targetPrice;
    }

    /**
     * Lines are the same when they are for the same product. The catalogue screens keep a separate
     * copy of each ticked row and find it again, or remove it, by comparing it with the row.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Example: two lines for product 42 with quantities 1 and 5 are equal, so removing either
        // one from a list removes whichever comes first. The getClass test means a subclass
        // instance never equals a DraftDetail.
        return productId == ((DraftDetail) obj).productId;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal lines share a hash; for productId 42
        // the hash is 42.
        return Integer.hashCode(productId);
    }
}
