/*
 * Describes one share link for a set of files and builds it from server JSON. fromJson fills each
 * field with optX defaults, so missing keys become 0, empty text or false. Only a malformed
 * shared_file_ids value makes it return null. fromJsonArray calls fromJson for each element and
 * drops elements that fail or are not objects. Status, password, download flag and file ids have
 * setters; the other fields are fixed after construction.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareLink {
    private int id;
    private String uuid;
    private String customerName;
    /**
     * The list passed in is stored as is, and its getter returns that same list, so a change made
     * through either reference is seen by both.
     */
    private List<Integer> sharedFileIds;
    private int viewCount;
    private int status;
    private boolean hasPassword;
    private boolean downloadAllowed;
    private String lastViewedAt;
    private String createdAt;

    public ShareLink(int id, String uuid, String customerName, List<Integer> sharedFileIds, int viewCount, int status, boolean hasPassword, boolean downloadAllowed, String lastViewedAt, String createdAt) {
        this.id = id;
        this.uuid = uuid;
        this.customerName = customerName;
        this.sharedFileIds = sharedFileIds;
        this.viewCount = viewCount;
        this.status = status;
        this.hasPassword = hasPassword;
        this.downloadAllowed = downloadAllowed;
        this.lastViewedAt = lastViewedAt;
        this.createdAt = createdAt;
    }

    // ✅ Static method to create ShareLink from JSON safely
    public static ShareLink fromJson(JSONObject json) {
        try {
            int id = json.optInt("id", 0);
            String uuid = json.optString("uuid", "");
            // isNull is true for a missing key and for JSON null. Checking it first keeps a JSON
            // null from reaching optString, which would turn it into the text "null".
            String customerName = !json.isNull("customer_name") ? json.optString("customer_name", "") : "";
            int viewCount = json.optInt("view_count", 0);
            // A missing status defaults to 1 rather than 0.
            int status = json.optInt("status", 1);
            boolean hasPassword = json.optBoolean("has_password", false);
            boolean downloadAllowed = json.optBoolean("download_allowed", false);
            String lastViewedAt = !json.isNull("last_viewed_at") ? json.optString("last_viewed_at", "") : "";
            // created_at has no null check, so a JSON null here comes through as the text "null".
            String createdAt = json.optString("created_at", "");

            // ✅ Convert JSON array of ids to List<Integer>
            List<Integer> sharedFileIds = new ArrayList<>();
            // A missing or null value leaves the list empty. A value that is not an array, or an
            // element that is not a number, throws, and fromJson then returns null for the whole link.
            if (!json.isNull("shared_file_ids")) {
                JSONArray array = json.getJSONArray("shared_file_ids");
                for (int i = 0; i < array.length(); i++) {
                    sharedFileIds.add(array.getInt(i));
                }
            }

            return new ShareLink(id, uuid, customerName, sharedFileIds, viewCount, status, hasPassword, downloadAllowed, lastViewedAt, createdAt);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Convert JSONArray to List<ShareLink>
    public static List<ShareLink> fromJsonArray(JSONArray jsonArray) {
        // The result can be shorter than the input. An element that is not an object, or one
        // fromJson rejects, is logged or skipped and the loop goes on, so indexes in the result
        // need not match the array.
        List<ShareLink> shareLinks = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ShareLink link = fromJson(jsonArray.getJSONObject(i));
                if (link != null) {
                    shareLinks.add(link);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shareLinks;
    }

    // Getters
    public int getId() { return id; }
    public String getUuid() { return uuid; }
    public String getCustomerName() { return customerName; }
    public List<Integer> getSharedFileIds() { return sharedFileIds; }
    public int getViewCount() { return viewCount; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isHasPassword() { return hasPassword; }
    public void setHasPassword(boolean hasPassword) { this.hasPassword = hasPassword; }
    public boolean isDownloadAllowed() { return downloadAllowed; }
    public void setDownloadAllowed(boolean downloadAllowed) { this.downloadAllowed = downloadAllowed; }
    public String getLastViewedAt() { return lastViewedAt; }
    public String getCreatedAt() { return createdAt; }
    public void setSharedFileIds(List<Integer> sharedFileIds) { this.sharedFileIds = sharedFileIds; }
}
