/*
 * Holds one export record from the user's downloads list. getDownloadFromJsonObject builds it from
 * a server JSON entry, and after that it is only read through its getters, since no field can
 * change once it is constructed.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One file of the user's downloads (exports made earlier). path is relative to the server unless
 * it is a full link; status is false when the file is no longer on the server.
 */
public class Downloads {
    private int tblId;
    private String type;
    private String fileName;
    private String fileType;
    private String path;
    private String date;
    private boolean status;

    public Downloads(int tblId, String type, String fileName, String fileType, String path, String date, boolean status) {
        this.tblId = tblId;
        this.type = type;
        this.fileName = fileName;
        this.fileType = fileType;
        this.path = path;
        this.date = date;
        this.status = status;
    }

    /**
     * Reads one entry of get_my_downloads' "download_data". tbl_id, type, path, date and status
     * are required. A missing file_type is taken from the end of the path, so the badge never
     * gets a null.
     */
    public static Downloads getDownloadFromJsonObject(JSONObject jsonObject) {
        try {
            String path = jsonObject.getString("path");
            // An absent file_type yields the empty default, and that empty value is what triggers
            // the fallback to the path's extension below.
            String fileType = jsonObject.optString("file_type", "");
            // Example: the path "exports/stock.xlsx" with no file_type gives "xlsx". A path with
            // no dot keeps fileType as "". A path ending in "." also gives "", because the
            // substring then starts at the path's length.
            if (fileType.isEmpty() && path.lastIndexOf('.') >= 0) {
                fileType = path.substring(path.lastIndexOf('.') + 1);
            }
            return new Downloads(jsonObject.getInt("tbl_id"),
                    jsonObject.getString("type"),
                    jsonObject.optString("file_name", ""),
                    fileType,
                    path,
                    jsonObject.getString("date"),
                    jsonObject.getBoolean("status"));
        } catch (JSONException e) {
            // A missing required key or a wrong type rejects the whole entry with an unchecked
            // exception. The caller never receives an object built from a partial entry.
            throw new RuntimeException(e);
        }
    }

    public int getTblId() {
        return tblId;
    }

    public String getType() {
        return type;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public boolean isStatus() {
        return status;
    }
}
