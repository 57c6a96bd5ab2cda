/*
 * Holds one sub-user's id, name, and view and edit rights, built from a server JSON record by
 * getSubuserFromJsonObj.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subuser
 */
public class Subuser
{
    /**
     * Permissions are plain flags with setters, and nothing here ties edit to view, so
     * editPermission can be true while viewPermission is false.
     */
    boolean viewPermission, editPermission;
    int subUserId;
    String subUserName;

    public Subuser(int subUserId, String subUserName, boolean viewPermission, boolean editPermission)
    {
        this.subUserId = subUserId;
        this.subUserName = subUserName;
        this.viewPermission = viewPermission;
        this.editPermission = editPermission;
    }

    public int getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(int subUserId) {
        this.subUserId = subUserId;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public void setSubUserName(String subUserName) {
        this.subUserName = subUserName;
    }

    public boolean getViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(boolean viewPermission) {
        this.viewPermission = viewPermission;
    }

    public boolean getEditPermission() {
        return editPermission;
    }

    public void setEditPermission(boolean editPermission) {
        this.editPermission = editPermission;
    }

    //JSON OBJECT
    public static Subuser getSubuserFromJsonObj(JSONObject jsonObject) {
        // All four keys are required. A missing key or an unconvertible value is rethrown as an
        // unchecked RuntimeException, so the caller never gets a partial Subuser.
        try {
            int subUserId = jsonObject.getInt("id");
            String subUserName = jsonObject.getString("name");
            // Rights arrive as integers: 1 means granted, and any other number, such as 0 or 2,
            // means not granted.
            boolean viewPermission = jsonObject.getInt("view") == 1;
            boolean editPermission = jsonObject.getInt("edit") == 1;

            return new Subuser(subUserId, subUserName, viewPermission, editPermission);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
