/*
 * One note in a buyer conversation, tagged with the side that wrote it. fromJson builds a note
 * from a JSON item and returns null for a null item or blank text, so callers must skip nulls.
 * Only the text can change after construction.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONObject;

public class BuyerNoteMessage {

    public static final String SIDE_YOU = "you";
    public static final String SIDE_CUSTOMER = "customer";

    private final String side;
    private String text;
    private final String date;
    private final int noteId;

    public BuyerNoteMessage(String side, String text, String date, int noteId) {
        this.side = side;
        this.text = text;
        this.date = date;
        this.noteId = noteId;
    }

    /**
     * Example: {"text":"  "} gives null, while {"text":"hi"} gives side "you", an empty date and
     * note id 0.
     */
    public static BuyerNoteMessage fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        String text = obj.optString("text", "");
        if (text.trim().isEmpty()) {
            return null;
        }

        return new BuyerNoteMessage(
                obj.optString("side", SIDE_YOU),
                text,
                obj.optString("date", ""),
                obj.optInt("note_id", 0));
    }

    /**
     * Exact, case-sensitive match: any other side, including an unknown value, counts as not the
     * customer.
     */
    public boolean isCustomer() {
        return SIDE_CUSTOMER.equals(side);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public int getNoteId() {
        return noteId;
    }
}
