/*
 * Turns the JSON result of an inquiry request into a localized message. success builds a base line
 * plus optional follow-up lines, and failure maps a server message key to a string resource by
 * name. The class has only static members and a private constructor, so it is never instantiated.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.lantevio.ezinq.R;

import org.json.JSONObject;

public final class BuyerInquirySentMessage {
    public static final String ACTION = "create_workbench_from_buyer_catalog";

    private BuyerInquirySentMessage() {
    }

    /**
     * Extra lines are added only when follow_up exists and has a non-blank company_name. Example:
     * company " X " with card_id 4 gives the base line, the sent-to line with "X", then the
     * follow-on-card line.
     */
    public static String success(Context context, JSONObject data) {
        String message = context.getString(R.string.inquiry_sent_supplier_workbench);

        JSONObject follow = data.optJSONObject("follow_up");
        if (follow == null) {
            return message;
        }

        String companyName = follow.optString("company_name", "").trim();
        if (companyName.isEmpty()) {
            return message;
        }

        // via_name may be empty and is still passed into the format.
        String viaName = follow.optString("via_name", "").trim();
        message += "\n" + context.getString(R.string.inquiry_sent_to_company_via, companyName, viaName);

        int cardId = follow.optInt("card_id", 0);
        message += "\n" + (cardId > 0
                ? context.getString(R.string.inquiry_follow_on_card, companyName)
                : context.getString(R.string.inquiry_follow_needs_card, companyName));

        return message;
    }

    /**
     * A missing or empty message_key falls back to "problem". getIdentifier returns 0 for a name
     * with no string resource, which also ends on R.string.problem.
     */
    public static String failure(Context context, JSONObject data) {
        String key = data.optString("message_key", "problem");
        if (key.isEmpty()) {
            key = "problem";
        }
        // The key cannot_link_own_company is shown with the inquiry_same_company_blocked string
        // instead of a resource of its own name.
        if ("cannot_link_own_company".equals(key)) {
            key = "inquiry_same_company_blocked";
        }

        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return context.getString(id == 0 ? R.string.problem : id);
    }
}
