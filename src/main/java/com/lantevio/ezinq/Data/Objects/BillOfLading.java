/*
 * Holds one bill-of-lading record: its ids, batch number, names, date, a file-detail id, and links
 * to a stored file and its thumbnail. It is built either through the constructor or from a JSON
 * object by getBlFromJsonObj. Getters and setters expose every field, and toString yields only the
 * bl name.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BillOfLading {

    /**
     * Package-private fields, so classes in the same package can read and write them without the
     * setters. The defaults here are always replaced, since the only constructor assigns every
     * field.
     */
    int detailId = 0;
    int documentId = 0;
    int batchNo = 0;
    String blName = "";
    String shipName = "";
    String blDate = "";
    String fileDetailId = "";
    boolean docExist = false;
    String thumbPath = "";
    String filePath = "";
    boolean isItImage = false;
    
    public BillOfLading(int detailId, int documentId, int batchNo, String blName, String shipName, String blDate, String fileDetailId, boolean docExist, String thumbPath, String filePath, boolean isItImage) {
        this.detailId = detailId;
        this.documentId = documentId;
        this.batchNo = batchNo;
        this.blName = blName;
        this.shipName = shipName;
        this.blDate = blDate;
        this.fileDetailId = fileDetailId;
        this.docExist = docExist;
        this.thumbPath = thumbPath;
        this.filePath = filePath;
        this.isItImage = isItImage;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getBlName() {
        return blName;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getBlDate() {
        return blDate;
    }

    public void setBlDate(String blDate) {
        this.blDate = blDate;
    }

    public String getFileDetailId() {
        return fileDetailId;
    }

    public void setFileDetailId(String fileDetailId) {
        this.fileDetailId = fileDetailId;
    }

    public boolean isDocExist() {
        return docExist;
    }

    public void setDocExist(boolean docExist) {
        this.docExist = docExist;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isItImage() {
        return isItImage;
    }

    /**
     * Writes the isItImage field; the setter name drops the "Is" prefix that the getter keeps.
     */
    public void setItImage(boolean itImage) {
        isItImage = itImage;
    }

    /**
     * Returns blName alone, so anything that prints or lists the object shows just that name, and
     * a null blName yields null.
     */
    @Override
    public String toString()
    {
        return this.blName;
    }
    
    /**
     * Every key is read with a strict getter, so a missing key or a value that cannot be read as
     * the requested type raises JSONException. That exception is rethrown unchecked, so no partial
     * object or default is ever returned. A null obj fails with NullPointerException, which the
     * catch does not cover.
     */
    public static BillOfLading getBlFromJsonObj(JSONObject obj){
        try {
            int detailId = obj.getInt("detail_id");
            int documentId = obj.getInt("document_id");
            int batchNo = obj.getInt("batch_no");
            // The JSON names differ from the field names: bl_no fills blName, thumb_link fills
            // thumbPath and file_link fills filePath.
            String blName = obj.getString("bl_no");
            String shipName = obj.getString("ship_name");
            String blDate = obj.getString("bl_date");
            String fileDetailId = obj.getString("file_detail_id");
            boolean docExist = obj.getBoolean("doc_exist");
            String thumbPath = obj.getString("thumb_link");
            String filePath = obj.getString("file_link");
            boolean isItImage = obj.getBoolean("is_it_image");
            
            return new BillOfLading(detailId, documentId, batchNo, blName, shipName, blDate, fileDetailId, docExist, thumbPath, filePath, isItImage);
            
        } catch (JSONException e){
            throw new RuntimeException(e);
        }
    }
}
