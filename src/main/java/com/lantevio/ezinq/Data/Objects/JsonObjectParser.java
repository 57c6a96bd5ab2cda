/*
 * writeToParcel writes one string, and CREATOR reads it back through the Parcel constructor, which
 * parses it into a new JSONObject, so the receiver gets an equal object and not the same instance.
 */
package com.lantevio.ezinq.Data.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries a JSONObject in a Bundle. It is parcelled as its JSON text and parsed again on the way
 * back.
 */
public class JsonObjectParser implements Parcelable {
    private final JSONObject jsonObject;

    public JsonObjectParser(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    protected JsonObjectParser(Parcel in) {
        try {
            // Reads the single string that writeToParcel wrote; text that fails to parse ends in
            // an unchecked exception, so no half-built object is created.
            jsonObject = new JSONObject(in.readString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonObject.toString());
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public static final Creator<JsonObjectParser> CREATOR = new Creator<JsonObjectParser>() {
        @Override
        public JsonObjectParser createFromParcel(Parcel in) {
            return new JsonObjectParser(in);
        }

        @Override
        public JsonObjectParser[] newArray(int size) {
            return new JsonObjectParser[size];
        }
    };
}
