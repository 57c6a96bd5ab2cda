/*
 * Holds a custom user tied to a product in one of two shapes, chosen by the constructor used. The
 * long constructor fills the linked shape and leaves supplierTblIdNotConnect at 0. The short one
 * fills the picked shape and leaves supplierConnectId, productId, qty, date, uid and the order
 * fields at 0 or null. So getDate returns null and getSupplierConnectId returns 0 for a picked
 * supplier.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * A customer or supplier (custom user) with its price for a product. One read with a product
 * carries the id of its link row (supplierConnectId) and the date of the price; one picked on the
 * new-product screen carries the custom user's own table id, since no link row exists yet.
 */
public class AssignedSupplier {
    private int supplierConnectId;
    /**
     * Set only by the short constructor and 0 in linked instances.
     */
    private int supplierTblIdNotConnect;
    private int productId;
    private double price;
    private double qty;
    private String note;
    private String date;
    private int odrDetailTblId;
    private int orderId;
    private int uid;
    /** The custom user's code. */
    private String supplierCode;
    /** 1 for a customer, 2 for a supplier. */
    private int userType;
    private String company;
    private String name;
    private String tel;
    private String location;
    private String other;

    /**
     * userType is stored unchecked, so values other than 1 or 2 pass through as they come.
     */
    public AssignedSupplier(int supplierConnectId, int productId, double price, double qty, String note, String date,
                            int odrDetailTblId, int orderId, int uid, String supplierCode, int userType, String company,
                            String name, String tel, String location, String other) {
        this.supplierConnectId = supplierConnectId;
        this.productId = productId;
        this.price = price;
        this.qty = qty;
        this.note = note;
        this.date = date;
        this.odrDetailTblId = odrDetailTblId;
        this.orderId = orderId;
        this.uid = uid;
        this.supplierCode = supplierCode;
        this.userType = userType;
        this.company = company;
        this.name = name;
        this.tel = tel;
        this.location = location;
        this.other = other;
    }

    /**
     * Argument order differs from the long constructor: here userType comes before supplierCode,
     * and both are easy to swap by mistake.
     */
    public AssignedSupplier(int supplierTblIdNotConnect, double price, String note, int userType, String supplierCode,
                            String company) {
        this.supplierTblIdNotConnect = supplierTblIdNotConnect;
        this.price = price;
        this.note = note;
        this.userType = userType;
        this.supplierCode = supplierCode;
        this.company = company;
    }

    public int getSupplierConnectId() {
        return supplierConnectId;
    }

    public int getSupplierTblIdNotConnect() {
        return supplierTblIdNotConnect;
    }

    public double getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null for a supplier built by the short constructor.
     */
    public String getDate() {
        return date;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public int getUserType() {
        return userType;
    }
}
