/*
 * Represents one page of a workbench file group, and turns the fetch_custom_file reply into groups
 * of pages. A caller posts a body through fetchCustomFileList and gets the reply object back
 * through OnFetchCustomFile. It then passes the reply's output array to
 * getCustomFileListFromJsonArr, which builds each CustomFileList with its pages.
 * getBasicCustomFileObjFromJsonObj builds a lighter page used as a move destination. After
 * parsing, only the selection flag, the file name and the share-informed flag can be changed
 * through setters; the parser assigns the shared flag and the linked contact directly.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page (sub-file) of a workbench file group, as listed under its group in the workbench list.
 */
public class CustomFile {

    private int fileId;
    private int groupId;
    private String fileName;
    private int adminId;
    private String created;
    private String updated;

    /**
     * Local selection state; this class never sends it to the server or reads it from the server.
     */
    private boolean isSelected = false;
    /**
     * The shared flag and the linked contact have no setters, so only the parser in this class
     * assigns them.
     */
    private boolean isShared = false;
    private boolean shareInformed = false;
    private WorkbenchLinkedContact linkedContact;

    /**
     * The shared and share-informed flags stay false and there is no linked contact with this
     * constructor.
     */
    public CustomFile(int fileId, int groupId, String fileName, int adminId, String created, String updated) {
        this.fileId = fileId;
        this.groupId = groupId;
        this.fileName = fileName;
        this.adminId = adminId;
        this.created = created;
        this.updated = updated;
    }

    public int getFileId() {
        return fileId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Changes only this local object; nothing is sent to the server from here.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isShareInformed() {
        return shareInformed;
    }

    public void setShareInformed(boolean shareInformed) {
        this.shareInformed = shareInformed;
    }

    public WorkbenchLinkedContact getLinkedContact() {
        return linkedContact;
    }

    //INTERFACE for fetching the workbench file list
    public interface OnFetchCustomFile {
        void onFetchCustomFileSuccessFn(JSONObject response);

        void onFetchCustomFileFailureFn(VolleyError error);
    }

    //CLASS METHOD fetches the workbench file list from the server
    public static void fetchCustomFileList(final Context context, JSONObject jsonBody, OnFetchCustomFile onFetchCustomFile) {
        // The parsed JSON response or the VolleyError is handed back through the interface
        // unchanged.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonBody,
                response -> onFetchCustomFile.onFetchCustomFileSuccessFn(response),
                error -> onFetchCustomFile.onFetchCustomFileFailureFn(error)
        ) {
            // Volley sends the JSON body as UTF-8 text, which matches this header.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The method returns right after queuing, and the reply arrives later through
        // onFetchCustomFile.
        RequestSingleton.getInstance(context).addToRequest(jsonObjectRequest);
    }

    /**
     * Parses the "output" array of fetch_custom_file into file groups, each with its pages from
     * "file_info". Keys as in the list's paging code, plus the optional group keys guest_inquiry
     * (only 1 counts) and file_purpose (default 3), and the optional page keys is_shared and
     * share_informed (only 1 counts) and user_card. A missing required key throws the
     * JSONException wrapped unchecked.
     */
    public static List<CustomFileList> getCustomFileListFromJsonArr(JSONArray output) {
        // An empty output array gives an empty list, never null.
        List<CustomFileList> customFileListList = new ArrayList<>();
        try {
            // Groups keep the server's order, and the pages of each group keep the order of its
            // file_info array.
            for (int i = 0; i < output.length(); i++) {
                JSONObject group = output.getJSONObject(i);
                JSONArray fileInfo = group.getJSONArray("file_info");
                List<CustomFile> customFiles = new ArrayList<>();
                for (int j = 0; j < fileInfo.length(); j++) {
                    JSONObject page = fileInfo.getJSONObject(j);
                    CustomFile customFile = new CustomFile(
                            page.getInt("id"),
                            page.getInt("group_id"),
                            page.getString("name"),
                            page.getInt("admin_id"),
                            page.getString("created"),
                            page.getString("updated"));
                    // optInt also reads numeric text, so "1" counts the same as 1, while a value
                    // that is not a number falls back to 0.
                    customFile.isShared = page.optInt("is_shared", 0) == 1;
                    customFile.shareInformed = page.optInt("share_informed", 0) == 1;
                    // null when user_card is absent or not an object
                    customFile.linkedContact = WorkbenchLinkedContact.fromUserCardJson(page.optJSONObject("user_card"));
                    customFiles.add(customFile);
                }
                // has is checked first because getBoolean throws on a missing key. A value that is
                // present but not a boolean still throws, though the strings "true" and "false"
                // are accepted.
                boolean displayExtraBtn = group.has("display_extra_btn") && group.getBoolean("display_extra_btn");
                // shared and sharer become 0 when they are missing, while remote_inform,
                // remote_site_id and remote_cust_id are required and throw when absent.
                CustomFileList customFileList = new CustomFileList(
                        group.getInt("group_id"),
                        group.getString("file_date"),
                        group.getInt("remote_inform"),
                        group.getInt("remote_site_id"),
                        group.getString("cust_email"),
                        group.getString("company"),
                        group.getString("country"),
                        group.getString("currency"),
                        group.getString("quote_type"),
                        group.getString("cf_filename"),
                        group.optInt("shared"),
                        group.optInt("sharer"),
                        group.getInt("remote_cust_id"),
                        displayExtraBtn,
                        customFiles);
                // These two values are set after construction, so the CustomFileList constructor
                // never receives them.
                customFileList.setFilePurpose(group.optInt("file_purpose", WorkbenchFilePurpose.GENERAL));
                customFileList.setGuestInquiry(group.optInt("guest_inquiry", 0));
                customFileListList.add(customFileList);
            }
        } catch (JSONException e) {
            // One bad group or page ends the whole parse, and no partial list is returned.
            throw new RuntimeException(e);
        }
        return customFileListList;
    }

    /**
     * One workbench of custom_file_groups, used as a move destination: group_id and name are
     * required (name is what the destination list shows), id is optional.
     */
    public static CustomFile getBasicCustomFileObjFromJsonObj(JSONObject data) {
        try {
            // The admin id and both dates are filled with 0 and "", so this object gives no real
            // values for them.
            return new CustomFile(data.optInt("id", 0), data.getInt("group_id"), data.getString("name"), 0, "", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
