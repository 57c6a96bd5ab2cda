/*
 * Holds one box's error summary for a document: box and document ids, a file name, an error count,
 * and five flags named after carton quantity, the three dimensions and gross weight.
 */
package com.lantevio.ezinq.Data.Objects;

public class PackingBoxErrors {

    String fileName;
    int numOfError;
    int boxId;
    int documentId;
    /**
     * The five flags are independent, and no code ties them together, so any combination can be
     * stored.
     */
    boolean ctnQty, length, width, height, grossWeight;

    /**
     * The parameter order puts box id and document id first, unlike the field order, so positional
     * callers must follow this signature. numOfError is stored as given; it is not derived from
     * the flags, and the flag setters leave it unchanged.
     */
    public PackingBoxErrors(int boxId, int documentId, String fileName, int numOfError, boolean ctnQty, boolean length, boolean width, boolean height, boolean grossWeight) {
        this.boxId = boxId;
        this.documentId = documentId;
        this.fileName = fileName;
        this.numOfError = numOfError;
        this.ctnQty = ctnQty;
        this.length = length;
        this.width = width;
        this.height = height;
        this.grossWeight = grossWeight;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getNumOfError() {
        return numOfError;
    }

    public void setNumOfError(int numOfError) {
        this.numOfError = numOfError;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public boolean isCtnQty() {
        return ctnQty;
    }

    public void setCtnQty(boolean ctnQty) {
        this.ctnQty = ctnQty;
    }

    public boolean isLength() {
        return length;
    }

    public void setLength(boolean length) {
        this.length = length;
    }

    public boolean isWidth() {
        return width;
    }

    public void setWidth(boolean width) {
        this.width = width;
    }

    public boolean isHeight() {
        return height;
    }

    public void setHeight(boolean height) {
        this.height = height;
    }

    public boolean isGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(boolean grossWeight) {
        this.grossWeight = grossWeight;
    }
}
