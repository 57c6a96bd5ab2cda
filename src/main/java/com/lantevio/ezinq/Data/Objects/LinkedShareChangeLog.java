package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pure-logic helper for linked-share change logs.
 *
 * <p>The buyer side is served by {@code get_linked_contact_change_log}
 * and the supplier side by {@code get_change_log}; both are read from
 * the same {@code {entries:[...]}} shape. This class turns a parsed
 * response into display-ready entries, leaving rendering to the caller.
 * No DB, UI, or network state.
 *
 * <ul>
 *   <li>Sender label only ({@code You} or the other side's label).</li>
 *   <li>Row label resolved from the server's {@code label_key}.</li>
 *   <li>Value text from {@code old_value} / {@code new_value}; the arrow
 *       is shown only when an old value is present. Price entries are
 *       optionally prefixed with the caller's currency symbol.</li>
 *   <li>{@code context_value} is carried as a separate context line.</li>
 *   <li>Date display honours {@code date_display.type=today/yesterday/
 *       date}.</li>
 * </ul>
 */
public final class LinkedShareChangeLog {

    /** Which side of the chat is being rendered; each side has its own
     *  action, "you" source and label for the other party. */
    public enum Side {
        /** Buyer (guest) side; get_linked_contact_change_log. */
        BUYER(
            "get_linked_contact_change_log",
            "guest",
            R.string.changelog_other_supplier),
        /** Supplier (factory) side; get_change_log. */
        SUPPLIER(
            "get_change_log",
            "factory",
            R.string.changelog_other_customer);

        private final String action;
        private final String selfSource;
        private final int otherLabelRes;

        Side(String action, String selfSource, int otherLabelRes) {
            this.action = action;
            this.selfSource = selfSource;
            this.otherLabelRes = otherLabelRes;
        }

        public String getAction() { return action; }
        public String getSelfSource() { return selfSource; }
        public int getOtherLabelRes() { return otherLabelRes; }
    }

    /** One rendered log entry. */
    public static final class Entry {
        public final boolean self;
        public final String senderLabel;
        public final String label;
        public final String valueText;
        public final String contextText;
        public final String dateText;

        Entry(boolean self, String senderLabel, String label,
              String valueText, String contextText, String dateText) {
            this.self = self;
            this.senderLabel = senderLabel;
            this.label = label;
            this.valueText = valueText;
            this.contextText = contextText;
            this.dateText = dateText;
        }
    }

    private LinkedShareChangeLog() {}

    /**
     * Converts a parsed change-log response into a list of display-ready
     * entries.
     *
     * @param context used for string resources and label lookup via
     *        {@code label_key}.
     * @param res the {@code {entries:[...]}} response body.
     * @param side which side is looking at the log (drives the
     *        "you" source value and the "other side" label).
     * @param selfPriceSymbol the caller's currency prefix for price
     *        entries (null or empty to omit); applied to both old and
     *        new values.
     * @return the entries; never null, may be empty when the response
     *         carried no log rows.
     */
    public static List<Entry> entriesFrom(Context context, JSONObject res,
                                          Side side, String selfPriceSymbol) {
        List<Entry> out = new ArrayList<Entry>();
        // A missing or non-array "entries" gives an empty list rather than an error; res itself
        // must not be null.
        JSONArray entries = res.optJSONArray("entries");
        if (entries == null) {
            return out;
        }
        // Trimmed once for all rows, so a null or whitespace-only symbol means no price prefix.
        String symbol = selfPriceSymbol == null ? "" : selfPriceSymbol.trim();
        for (int i = 0; i < entries.length(); i++) {
            // Elements that are not objects are skipped, so the result can be shorter than the
            // array and positions need not line up.
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            String field = entry.optString("field", "");
            String senderSource = entry.optString("source", "");
            // Only an exact match with this side's source counts as "you"; a missing or unknown
            // source is shown as the other party.
            boolean self = side.getSelfSource().equals(senderSource);

            // Optional context line; empty when absent.
            String contextText = text(entry, "context_value");
            out.add(new Entry(
                self,
                context.getString(self ? R.string.changelog_you : side.getOtherLabelRes()),
                label(context, entry.optString("label_key", "")),
                valueText(entry, field, symbol),
                contextText == null ? "" : contextText,
                dateText(context, entry.optJSONObject("date_display"))));
        }
        return out;
    }

    /** Returns the localized display label for a {@code label_key}, or
     *  the key itself when no resource matches. */
    private static String label(Context context, String key) {
        int labelRes = labelRes(key);
        // An unknown key is shown raw, and an empty key gives an empty label. A new server
        // label_key needs a case in labelRes to be localized.
        return labelRes != 0 ? context.getString(labelRes) : key;
    }

    private static int labelRes(String key) {
        // 0 means "no resource"; Android never assigns 0 as a resource id, so it cannot clash with
        // a real string.
        switch (key) {
            case "changelog_qty_suggested":
                return R.string.changelog_qty_suggested;
            case "changelog_price_suggested":
                return R.string.changelog_price_suggested;
            case "changelog_qty_changed":
                return R.string.changelog_qty_changed;
            case "changelog_price_changed":
                return R.string.changelog_price_changed;
            case "changelog_qty_bulk_autofill":
                return R.string.changelog_qty_bulk_autofill;
            case "changelog_price_bulk_autofill":
                return R.string.changelog_price_bulk_autofill;
            case "changelog_price_bulk_percentage":
                return R.string.changelog_price_bulk_percentage;
            case "changelog_note":
                return R.string.changelog_note;
            case "changelog_reply":
                return R.string.changelog_reply;
            default:
                return 0;
        }
    }

    /** Builds the value text. Without an old value only the new value is
     *  listed. Price values get the caller's currency prefix on both
     *  old and new values. */
    private static String valueText(JSONObject entry, String field, String symbol) {
        String oldValue = text(entry, "old_value");
        String newValue = text(entry, "new_value");
        if (oldValue == null && newValue == null) {
            return "";
        }
        // Only field "price" gets the prefix, on both sides of the arrow: symbol "$", old "10",
        // new "12" gives "$ 10 → $ 12".
        String prefix = "price".equals(field) && !symbol.isEmpty() ? symbol + " " : "";
        if (oldValue == null) {
            return prefix + (newValue == null ? "" : newValue);
        }
        // With only an old value present, the arrow is still shown, followed by the prefix alone:
        // "$ 10 → $ ".
        return prefix + oldValue + " → " + prefix + (newValue == null ? "" : newValue);
    }

    /** Time only for today, "Yesterday" plus time, otherwise the date
     *  (when present) followed by the time. */
    private static String dateText(Context context, JSONObject display) {
        if (display == null) {
            return "";
        }
        String time = text(display, "time");
        String timeText = time == null ? "" : time;
        String type = display.optString("type", "");
        // Any type other than "today" or "yesterday", including a missing type, falls through to
        // the date form.
        if ("today".equals(type)) {
            return timeText;
        }
        if ("yesterday".equals(type)) {
            return context.getString(R.string.changelog_yesterday) + " " + timeText;
        }
        String date = text(display, "date");
        // With no date the time alone is returned. A missing time leaves a trailing space, e.g. "2
        // Mar ".
        return date == null ? timeText : date + " " + timeText;
    }

    /** Returns the trimmed string for {@code key}, or null when the key
     *  is absent / null / whitespace-only. */
    private static String text(JSONObject entry, String key) {
        // The has/isNull check keeps a JSON null from coming back through optString as the text
        // "null".
        if (entry == null || !entry.has(key) || entry.isNull(key)) {
            return null;
        }
        // Numbers come back in their string form, so "12.5" and 12.5 render alike.
        String value = entry.optString(key, "").trim();
        return value.isEmpty() ? null : value;
    }
}
