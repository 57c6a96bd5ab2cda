/*
 * Holds the contact that a workbench file item or tab is linked to: an id plus a code and company
 * name cleaned to trimmed text. It also turns lists of these into short display text. Cards parsed
 * from JSON come in through fromUserCardJson. displayFor sums up a file's items into a Display for
 * the list row, and singleLine joins the contacts of a file's tabs into one line. Both paths first
 * drop entries without a positive id and keep the first contact seen per id, in list order.
 */
package com.lantevio.ezinq.Data.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WorkbenchLinkedContact implements Serializable {

    /**
     * Most labels singleLine spells out before the rest collapse into a +count.
     */
    public static final int PREVIEW_COUNT = 3;
    /**
     * Labels displayFor names in a row; any further contacts only raise extra.
     */
    public static final int LIST_PREVIEW_COUNT = 1;
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String code;
    private final String companyName;

    /**
     * Code and name are stored cleaned, so label() can rely on them never being null.
     */
    public WorkbenchLinkedContact(int id, String code, String companyName) {
        this.id = id;
        this.code = blankIfMissing(code);
        this.companyName = blankIfMissing(companyName);
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns null for a missing object or an id that is absent, zero or negative, so only
     * contacts with a positive id come out.
     */
    public static WorkbenchLinkedContact fromUserCardJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        int id = object.optInt("id", 0);
        if (id <= 0) {
            return null;
        }
        return new WorkbenchLinkedContact(id, cardText(object, "code"), cardText(object, "company_name"));
    }

    private static String cardText(JSONObject object, String key) {
        // isNull is checked first so that a JSON null reads as empty rather than as the word null.
        if (object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    private static String blankIfMissing(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        // Surrounding spaces are trimmed first, so " NULL " and "  " both become empty.
        if (text.isEmpty() || "null".equalsIgnoreCase(text)) {
            return "";
        }
        return text;
    }

    /**
     * Example: code C1 and company Foo give "C1 — Foo". With only one of them present, that one
     * alone is returned; with neither, the result is an empty string.
     */
    public String label() {
        String shortCode = code.trim();
        String company = companyName.trim();
        if (!shortCode.isEmpty() && !company.isEmpty()) {
            return shortCode + " \u2014 " + company;
        }
        return shortCode.isEmpty() ? company : shortCode;
    }

    /**
     * Linked contacts on the items come first: the row is visible, not tappable and shows the
     * icon, naming the first label with the rest counted in extra. Without them, a guest inquiry
     * (flag 1) or a positive remote site id makes the row visible and tappable, with no icon and
     * no text. Otherwise the row is hidden.
     */
    public static Display displayFor(CustomFileList file) {
        if (file == null) {
            return Display.hidden();
        }
        List<WorkbenchLinkedContact> contacts = uniqueContacts(file.getCustomFiles());
        if (!contacts.isEmpty()) {
            ListPreview preview = listPreview(contacts);
            return new Display(true, false, true, preview.name, preview.extra);
        }
        boolean isGuest = file.getGuestInquiry() == 1;
        boolean isRemote = file.getRemoteSiteId() > 0;
        if (isGuest || isRemote) {
            return new Display(true, true, false, "", 0);
        }
        return Display.hidden();
    }

    public static List<WorkbenchLinkedContact> uniqueContacts(List<CustomFile> items) {
        Map<Integer, WorkbenchLinkedContact> seen = new LinkedHashMap<>();
        if (items == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < items.size(); i++) {
            CustomFile item = items.get(i);
            if (item == null || item.getLinkedContact() == null
                    || item.getLinkedContact().getId() <= 0) {
                continue;
            }
            WorkbenchLinkedContact contact = item.getLinkedContact();
            // Keeping the first entry per id in a LinkedHashMap preserves the order in which items
            // first mention each contact.
            if (!seen.containsKey(contact.getId())) {
                seen.put(contact.getId(), contact);
            }
        }
        return new ArrayList<>(seen.values());
    }

    /**
     * Example: labels A, B and C give name A with extra 2. Contacts whose label is empty are left
     * out of both. With no labels at all, the name is an em dash and extra is 0.
     */
    private static ListPreview listPreview(List<WorkbenchLinkedContact> contacts) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            WorkbenchLinkedContact contact = contacts.get(i);
            if (contact == null) continue;
            String label = contact.label();
            if (!label.isEmpty()) labels.add(label);
        }
        int shown = Math.min(LIST_PREVIEW_COUNT, labels.size());
        if (shown == 0) {
            return new ListPreview("\u2014", 0);
        }
        return new ListPreview(labels.get(0), labels.size() - shown);
    }

    public static String singleLine(List<CustomFileTabs> tabs) {
        List<WorkbenchLinkedContact> contacts = uniqueTabContacts(tabs);
        if (contacts.isEmpty()) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        // Empty labels are skipped but still count toward shown. So five contacts labelled A to E
        // give "A, B, C +2".
        int shown = Math.min(PREVIEW_COUNT, contacts.size());
        for (int i = 0; i < shown; i++) {
            String part = contacts.get(i).label();
            if (part.isEmpty()) {
                continue;
            }
            if (label.length() > 0) {
                label.append(", ");
            }
            label.append(part);
        }
        int remaining = contacts.size() - shown;
        if (remaining > 0) {
            // When every shown label was empty, no space is added and the result is just "+2".
            if (label.length() > 0) {
                label.append(' ');
            }
            label.append('+').append(remaining);
        }
        return label.toString();
    }

    private static List<WorkbenchLinkedContact> uniqueTabContacts(List<CustomFileTabs> tabs) {
        Map<Integer, WorkbenchLinkedContact> seen = new LinkedHashMap<>();
        if (tabs == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < tabs.size(); i++) {
            CustomFileTabs tab = tabs.get(i);
            if (tab == null || tab.getLinkedContact() == null
                    || tab.getLinkedContact().getId() <= 0) {
                continue;
            }
            WorkbenchLinkedContact contact = tab.getLinkedContact();
            if (!seen.containsKey(contact.getId())) {
                seen.put(contact.getId(), contact);
            }
        }
        return new ArrayList<>(seen.values());
    }

    /**
     * What a file row's linked-contact area should render; it is only built inside this class,
     * through displayFor and hidden.
     */
    public static final class Display {
        public final boolean visible;
        public final boolean tappable;
        public final boolean showIcon;
        public final String linkedText;
        public final int extra;

        private Display(boolean visible, boolean tappable, boolean showIcon, String linkedText, int extra) {
            this.visible = visible;
            this.tappable = tappable;
            this.showIcon = showIcon;
            this.linkedText = linkedText == null ? "" : linkedText;
            this.extra = extra;
        }

        private static Display hidden() {
            return new Display(false, false, false, "", 0);
        }
    }

    private static final class ListPreview {
        final String name;
        final int extra;

        ListPreview(String name, int extra) {
            this.name = name;
            this.extra = extra;
        }
    }
}
