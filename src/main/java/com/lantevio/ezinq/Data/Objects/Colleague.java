/*
 * Reads the colleague JSON array into picker entries in array order, and the entries cannot be
 * changed after construction. getColleaguesFromJsonArray is the only builder, and it turns missing
 * optional fields into empty strings.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the colleague picker: another user of the same company, or the "all" entry.
 * value is the user id (or "all") that the transfer and share requests send.
 */
public class Colleague {
    private String value;
    private String imageSrc;
    private String text;
    private String description;

    public Colleague(String value, String imageSrc, String text, String description) {
        this.value = value;
        this.imageSrc = imageSrc;
        this.text = text;
        this.description = description;
    }

    /**
     * Reads getOtherUsers' "colleagues": value and text are required, imageSrc and description
     * optional. A relative imageSrc is made absolute, since the picker loads it as given.
     */
    public static List<Colleague> getColleaguesFromJsonArray(JSONArray jsonArray) throws JSONException {
        // A missing value or text key, or an element that is not an object, throws JSONException
        // out of the whole call, so no partial list is ever returned.
        List<Colleague> colleagues = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Only a non-empty path goes through getAbsolutePath: a missing imageSrc gives "",
            // while "img/a.png" is passed on to be made absolute.
            String imageSrc = jsonObject.optString("imageSrc", "");
            colleagues.add(new Colleague(jsonObject.getString("value"),
                    imageSrc.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(imageSrc),
                    jsonObject.getString("text"),
                    jsonObject.optString("description", "")));
        }
        return colleagues;
    }

    public String getValue() {
        return value;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }
}
