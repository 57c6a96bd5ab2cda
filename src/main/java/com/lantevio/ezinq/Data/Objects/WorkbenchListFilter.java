/*
 * Keeps the filter state for the workbench file list: a purpose, plus a contact with its label.
 * ALL_PURPOSE and ALL_CONTACTS mean no narrowing. The setters clean the values, write copies the
 * active parts into a JSON request body, and the button-text methods turn the state back into
 * labels. The static helpers name purposes and label and match suppliers for the contact sheet.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkbenchListFilter {

    public static final int ALL_PURPOSE = -1;
    public static final int ALL_CONTACTS = 0;

    /**
     * Both parts start unfiltered; contactLabel is used only for the contact button text.
     */
    private int purpose = ALL_PURPOSE;
    private int contactId = ALL_CONTACTS;
    private String contactLabel = "";

    public int getPurpose() {
        return purpose;
    }

    public int getContactId() {
        return contactId;
    }

    public void setPurpose(int purpose) {
        // Only the -1 sentinel bypasses normalize, so it survives as "all" while every other code
        // is normalised.
        this.purpose = purpose == ALL_PURPOSE ? ALL_PURPOSE : WorkbenchFilePurpose.normalize(purpose);
    }

    /**
     * Choosing ALL_CONTACTS always clears the label, so an old name does not stay on the button.
     */
    public void setContact(int contactId, String label) {
        if (contactId == ALL_CONTACTS) {
            this.contactId = ALL_CONTACTS;
            this.contactLabel = "";
            return;
        }
        this.contactId = contactId;
        this.contactLabel = label == null ? "" : label;
    }

    public void clearContact() {
        setContact(ALL_CONTACTS, "");
    }

    public void write(JSONObject body) throws JSONException {
        // Inactive parts are left out rather than sent, so an unfiltered state leaves body
        // unchanged.
        if (purpose != ALL_PURPOSE) {
            body.put("file_purpose", purpose);
        }
        if (contactId != ALL_CONTACTS) {
            body.put("supplier_id", contactId);
        }
    }

    public String typeButtonText(Context context) {
        if (purpose == ALL_PURPOSE) {
            return CatalogBoard.text(context, "filter_by_type", "Type");
        }
        return purposeName(context, purpose);
    }

    public String contactButtonText(Context context) {
        // A contact chosen with an empty label still shows the generic Contact text.
        if (contactId == ALL_CONTACTS || contactLabel.isEmpty()) {
            return CatalogBoard.text(context, "filter_by_contact", "Contact");
        }
        return contactLabel;
    }

    public static String purposeName(Context context, int purpose) {
        if (purpose == ALL_PURPOSE) {
            return CatalogBoard.text(context, "all", "All");
        }
        // 0 purchase, 1 sale, 2 trading, anything else general
        switch (WorkbenchFilePurpose.normalize(purpose)) {
            case WorkbenchFilePurpose.PURCHASE:
                return CatalogBoard.text(context, "purchase", "Purchase");
            case WorkbenchFilePurpose.SALE:
                return CatalogBoard.text(context, "sale", "Sale");
            case WorkbenchFilePurpose.TRADE:
                return CatalogBoard.text(context, "workbench_type_trade", "Trading");
            default:
                return CatalogBoard.text(context, "workbench_type_general", "General");
        }
    }

    public static String contactLabel(CustomUser supplier) {
        String code = supplier.getcUserCode() == null ? "" : supplier.getcUserCode().trim();
        String company = supplier.getCompanyName() == null ? "" : supplier.getCompanyName().trim();
        if (!code.isEmpty() && !company.isEmpty()) {
            return code + " \u2014 " + company;
        }
        return code.isEmpty() ? company : code;
    }

    /**
     * A null or blank query matches every supplier. Otherwise the query is matched against the
     * same label the list shows.
     */
    public static boolean matchesContact(CustomUser supplier, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        return PinyinMatch.textMatches(contactLabel(supplier), query);
    }
}
