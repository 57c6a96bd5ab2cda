/*
 * Holds the supplier connected to one workbench line. It is built from supplier_connect_data when
 * a page is parsed, or made locally when a supplier is chosen. Its fields are private and have no
 * setters, so changing the supplier means setting a new instance on the line.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * The supplier connected to one workbench line: the connection record's id, when it was made,
 * the supplier's code and the buying price agreed with that supplier.
 */
public class CustomFileConnectedSupplier {

    private int supplierConnectItemId;
    private String connectedDate;
    private String supplierCode;
    private double connectedPrice;

    /**
     * connectedDate may be null when the connection is only chosen locally and not saved yet.
     */
    public CustomFileConnectedSupplier(int supplierConnectItemId, String connectedDate, String supplierCode, double connectedPrice) {
        this.supplierConnectItemId = supplierConnectItemId;
        this.connectedDate = connectedDate;
        this.supplierCode = supplierCode;
        this.connectedPrice = connectedPrice;
    }

    public int getSupplierConnectItemId() {
        return supplierConnectItemId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public double getConnectedPrice() {
        return connectedPrice;
    }
}
