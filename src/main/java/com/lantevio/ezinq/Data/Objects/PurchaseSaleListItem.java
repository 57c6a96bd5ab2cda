/*
 * A mutable row filled field by field through setters with no constructor arguments, so every
 * field starts at null, 0 or false until it is set. isEzinq decides the row's kind from type. The
 * company fields, totals and avatar colour are read back through getters for display. Nothing here
 * ties companyImgFound to companyThumb, or supplierCode to a non-ezinq type.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One order row of a contact's purchase or sale list. Rows of type "ezinq" come from inquiries
 * between users and carry the company thumbnail; the others are purchase orders and carry the
 * supplier code instead.
 */
public class PurchaseSaleListItem {

    private String type;
    private int orderId;
    private String orderNo;

    private String companyName;
    private String companyPerson;
    private String companyThumb;
    private boolean companyImgFound;
    private String supplierCode;

    private String senderName;
    private String senderThumb;

    private String currency;
    /**
     * totalPrice is in the row's currency; nothing here converts it.
     */
    private double totalPrice;
    /**
     * totalItem is a whole count, while totalQty is a double, so a total quantity can be
     * fractional.
     */
    private int totalItem;
    private double totalQty;
    /**
     * Kept as the text it was set with; no date parsing happens here.
     */
    private String createdAt;

    private boolean canDelete;

    /**
     * processId, batchNo and toId stay 0 until their setters are called.
     */
    private int processId;
    private int batchNo;
    private int toId;

    // background of the initials avatar when there is no company image
    private int avatarBgColor;

    /**
     * Comparing from the constant gives false for a null type instead of throwing. The match is
     * exact and case-sensitive, so every other value counts as a purchase order.
     */
    public boolean isEzinq() {
        return "ezinq".equals(type);
    }

    public String getType() {
        return type;
    }

    /**
     * Any string is accepted; isEzinq reads it again on each call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPerson() {
        return companyPerson;
    }

    public void setCompanyPerson(String companyPerson) {
        this.companyPerson = companyPerson;
    }

    public String getCompanyThumb() {
        return companyThumb;
    }

    public void setCompanyThumb(String companyThumb) {
        this.companyThumb = companyThumb;
    }

    public boolean isCompanyImgFound() {
        return companyImgFound;
    }

    public void setCompanyImgFound(boolean companyImgFound) {
        this.companyImgFound = companyImgFound;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderThumb(String senderThumb) {
        this.senderThumb = senderThumb;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }
}
