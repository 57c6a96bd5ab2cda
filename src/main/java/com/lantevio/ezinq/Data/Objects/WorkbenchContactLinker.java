/*
 * Shows a bottom sheet that links a contact card to a workbench file or list, or unlinks it, and
 * posts the choice to the server. A separate path connects chosen tabs to a card with no sheet.
 * showForList and showForFile both route into show, which builds the sheet and keeps the picked
 * contact in a one-element array shared by the picker, creator and confirm listeners. On confirm,
 * show builds a body with linkJson or disconnectJson and sends it through post. post runs its
 * success callback only on a true message_type, starts re-login on a relogin reply, and shows a
 * warning toast for other replies and errors.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Connects a contact card to workbench files, and removes a connection again.
 *
 * <p>The link does not share the file; the contact cannot see it.
 */
public class WorkbenchContactLinker {

    /** Fires after a link or unlink from the bottom sheet succeeded. */
    public interface OnFileFinished {
        /**
         * For an unlink, contact is null, replaced is false and disconnected is true; allTabs
         * reports the scope that was sent.
         */
        void onFinished(WorkbenchLinkedContact contact, boolean allTabs, boolean replaced, boolean disconnected);
    }

    /** Fires after chosen tabs were connected, or with null and an empty list on failure. */
    public interface OnChosenTabsLinked {
        /**
         * On success, linkedFileIds holds only the positive ids the server returned in linked_ids.
         */
        void onResult(WorkbenchLinkedContact contact, List<Integer> linkedFileIds);
    }

    /** Links a contact to a file list. */
    public static void showForList(Activity a, CustomFileList list, Runnable onFinished) {
        if (a == null || list == null || a.isFinishing()) return;
        // The list path passes no file id and no scope choice, so confirm always treats it as all
        // tabs with file 0. If the list has a remote site id, for example 7, linkJson sends
        // connect_rsi_to_c_user with that id; otherwise it sends the belong_id action with file_id
        // 0 and scope_all 1.
        int rsiId = list.getRemoteSiteId();
        // The four result values are dropped; the caller only learns that a link succeeded.
        show(a, list.getFileGroupId(), rsiId, 0, false, false, (contact, allTabs, replaced, disconnected) -> {
            if (onFinished != null) onFinished.run();
        });
    }

    /** Links or unlinks a contact for a single file. */
    public static void showForFile(Activity a, int belongId, int fileId, boolean unlink,
                                   OnFileFinished onFinished) {
        if (a == null || belongId <= 0 || a.isFinishing()) return;
        // remoteSiteId is 0 and scope is allowed here, so linkJson always takes its belong_id
        // branch for files.
        show(a, belongId, 0, fileId, true, unlink, onFinished);
    }

    /** Connects the chosen tabs to one user card. */
    public static void connectChosenTabs(Activity a, int belongId, List<Integer> fileIds,
                                           int userCardId, OnChosenTabsLinked onLinked) {
        // Bad input reports failure at once, with null and an empty list, and sends no request.
        if (a == null || a.isFinishing() || belongId <= 0 || userCardId <= 0 || fileIds == null
                || fileIds.isEmpty()) {
            if (onLinked != null) onLinked.onResult(null, new ArrayList<>());
            return;
        }
        JSONObject jsonBody = FormatValue.getStandardJson(a);
        JSONArray idArr = new JSONArray();
        for (Integer fid : fileIds) {
            // Null and non-positive ids are skipped, so [4, null, 0, 9] is sent as [4, 9].
            if (fid != null && fid > 0) idArr.put(fid);
        }
        try {
            jsonBody.put("action", "connect_user_card_to_workbench");
            jsonBody.put("belong_id", belongId);
            jsonBody.put("user_card_id", userCardId);
            jsonBody.put("file_ids", idArr);
        } catch (Exception e) {
            // A failed put is rethrown unchecked instead of being reported through onLinked.
            throw new RuntimeException(e);
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonBody,
                response -> {
                    // When the activity is finishing, the reply is dropped and onLinked is not
                    // called.
                    if (a.isFinishing()) return;
                    if (response != null && response.has("relogin")) {
                        ConnectionRequest.handleRelogin(a);
                        if (onLinked != null) onLinked.onResult(null, new ArrayList<>());
                        return;
                    }
                    WorkbenchLinkedContact contact = response == null ? null
                            : WorkbenchLinkedContact.fromUserCardJson(response.optJSONObject("user_card"));
                    List<Integer> linked = linkedIds(response);
                    // Success needs all three: a true message_type, a user_card object that parses
                    // to a contact, and at least one positive linked id.
                    if (response != null && response.optBoolean("message_type", false)
                            && contact != null && !linked.isEmpty()) {
                        if (onLinked != null) onLinked.onResult(contact, linked);
                    } else {
                        toast(a, a.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                        if (onLinked != null) onLinked.onResult(null, new ArrayList<>());
                    }
                },
                error -> {
                    // A network or HTTP error reports the same failure result as a rejected reply.
                    toast(a, a.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                    if (onLinked != null) onLinked.onResult(null, new ArrayList<>());
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(a).addToRequest(req);
    }

    /**
     * Reads linked_ids from the reply and keeps only positive values; non-numeric entries read as
     * 0 and are dropped, and a missing array gives an empty list. For example, [12, 0, -3] becomes
     * [12].
     */
    private static java.util.List<Integer> linkedIds(JSONObject response) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        if (response == null) return out;
        org.json.JSONArray arr = response.optJSONArray("linked_ids");
        if (arr == null) return out;
        for (int i = 0; i < arr.length(); i++) {
            int id = arr.optInt(i, 0);
            if (id > 0) out.add(id);
        }
        return out;
    }

    /**
     * linkedFileId is used only when the "This tab" scope is chosen; allowScope also enables the
     * replace checkbox, and unlink switches the sheet to disconnect mode.
     */
    private static void show(Activity a, int belongId, int remoteSiteId, int linkedFileId,
                             boolean allowScope, boolean unlink, OnFileFinished onFinished) {
        LayoutInflater inflater = LayoutInflater.from(a);
        View body = inflater.inflate(R.layout.bottomsheet_link_workbench_contact, null);
        View btnLayout = inflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);

        TextView explain = body.findViewById(R.id.link_wb_explain);
        RadioGroup scopeGroup = body.findViewById(R.id.link_wb_scope_group);
        RadioButton scopeAll = body.findViewById(R.id.link_wb_scope_all);
        RadioButton scopeOne = body.findViewById(R.id.link_wb_scope_current);
        View contactRow = body.findViewById(R.id.link_wb_contact_row);
        TextView contactSelected = body.findViewById(R.id.link_wb_contact_selected);
        View createRow = body.findViewById(R.id.link_wb_create_row);
        CheckBox replaceCb = body.findViewById(R.id.link_wb_override);

        // The title and explanation switch between link and unlink wording by the same flag.
        String title = CatalogBoard.text(a,
                unlink ? "workbench_unlink_contact" : "guest_inquiry_link_title",
                unlink ? "Disconnect contact" : "Link to a contact");
        explain.setText(CatalogBoard.text(a,
                unlink ? "workbench_unlink_explain" : "workbench_link_not_share",
                unlink
                        ? "This removes the contact from the tabs you choose. Tabs you do not choose stay as they are."
                        : "This does not share the file. The contact cannot see it. The link is for you: find this file later, and keep this contact's prices and orders together. Share, inside the file, is what lets them see it."));
        scopeAll.setText(CatalogBoard.text(a, "workbench_link_scope_all", "All tabs"));
        scopeOne.setText(CatalogBoard.text(a, "workbench_link_scope_current", "This tab"));
        replaceCb.setText(CatalogBoard.text(a, "workbench_link_override",
                "Replace contacts already on those tabs"));
        contactSelected.setText(a.getString(R.string.select_contact_card));

        TextView createLabel = body.findViewById(R.id.link_wb_create_label);
        createLabel.setText(a.getString(R.string.create_new_contact_card_link));
        tintIcon(a, body.findViewById(R.id.link_wb_contact_chevron), R.color.sheet_field_hint);
        tintIcon(a, body.findViewById(R.id.link_wb_create_icon), R.color.sheet_foreground);

        // The scope choice appears only with allowScope, the contact and create rows only when
        // linking, and the replace box only for a per-file link.
        scopeGroup.setVisibility(allowScope ? View.VISIBLE : View.GONE);
        contactRow.setVisibility(unlink ? View.GONE : View.VISIBLE);
        createRow.setVisibility(unlink ? View.GONE : View.VISIBLE);
        replaceCb.setVisibility(allowScope && !unlink ? View.VISIBLE : View.GONE);
        // Defaults are all tabs and replacing existing contacts.
        scopeAll.setChecked(true);
        replaceCb.setChecked(true);

        // A one-element array lets the picker and creator lambdas store the chosen contact for the
        // confirm listener to read.
        final CustomUser[] picked = {null};
        final Dialog sheet = ShowDialog.getStickyDialog(a, title, null,
                body, btnLayout, 70);

        // Contacts are loaded from the local database before the picker opens, and only customer
        // cards are offered.
        contactRow.setOnClickListener(v -> new CustomUser(a).getCustomUserInfoFromDb(contacts ->
                ContactCardPicker.show(a, contacts, CustomUser.USER_TYPE_CUSTOMER, u -> {
                    picked[0] = u;
                    contactSelected.setText(u.toString());
                    contactSelected.setTextColor(ContextCompat.getColor(a, R.color.sheet_field_text));
                })));
        createRow.setOnClickListener(v -> ContactCardCreator.show(a,
                CustomUser.USER_TYPE_CUSTOMER, u -> {
                    picked[0] = u;
                    contactSelected.setText(u.toString());
                    contactSelected.setTextColor(ContextCompat.getColor(a, R.color.sheet_field_text));
                }));

        Button confirm = btnLayout.findViewById(R.id.generic_single_btn);
        confirm.setOnClickListener(v -> {
            // Without a scope choice the action always covers all tabs; with one, any state other
            // than "This tab" counts as all. For example, if "This tab" is checked and
            // linkedFileId is 0, fileParam is 0 and a warning is shown instead of a request.
            boolean all = !allowScope || scopeGroup.getCheckedRadioButtonId() != R.id.link_wb_scope_current;
            int fileParam = all ? 0 : linkedFileId;
            if (!all && fileParam <= 0) {
                toast(a, a.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                return;
            }
            // Unlinking needs no contact, so it posts before the contact check.
            if (unlink) {
                post(a, disconnectJson(a, belongId, fileParam, all), () -> {
                    sheet.dismiss();
                    toast(a, a.getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG);
                    if (onFinished != null) onFinished.onFinished(null, all, false, true);
                });
                return;
            }
            // Linking requires a picked contact with a positive card id.
            if (picked[0] == null || picked[0].getCuserTblId() <= 0) {
                toast(a, a.getString(R.string.select_contact_card), ToastDisplayFn.WARNING_MSG);
                return;
            }
            WorkbenchLinkedContact contact = new WorkbenchLinkedContact(
                    picked[0].getCuserTblId(), picked[0].getcUserCode(), picked[0].getCompanyName());
            // replace is false whenever scope is off, so the list path never sends an override.
            boolean replace = allowScope && replaceCb.isChecked();
            // The sheet stays open until the server confirms; only the success callback dismisses
            // it.
            post(a, linkJson(a, belongId, remoteSiteId, fileParam, all,
                    contact.getId(), replace, allowScope), () -> {
                sheet.dismiss();
                toast(a, a.getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG);
                if (onFinished != null) onFinished.onFinished(contact, all, replace, false);
            });
        });

        sheet.show();
    }

    private static JSONObject linkJson(Activity a, int belongId, int remoteSiteId, int linkedFileId,
                                       boolean allTabs, int userCardId, boolean replace, boolean allowScope) {
        JSONObject jsonBody = FormatValue.getStandardJson(a);
        try {
            // Per-file links, and lists without a remote site, use belong_id.
            if (allowScope || remoteSiteId <= 0) {
                jsonBody.put("action", "connect_user_card_to_workbench");
                jsonBody.put("belong_id", belongId);
                jsonBody.put("file_id", linkedFileId);
                jsonBody.put("scope_all", allTabs ? 1 : 0);
                jsonBody.put("user_card_id", userCardId);
                jsonBody.put("override", replace ? 1 : 0);
            } else {
                // This branch sends only the card and the remote site, leaving out belong_id, file
                // and scope.
                jsonBody.put("action", "connect_rsi_to_c_user");
                jsonBody.put("user_card_id", userCardId);
                jsonBody.put("remote_site_id", remoteSiteId);
            }
            return jsonBody;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject disconnectJson(Activity a, int belongId, int linkedFileId, boolean allTabs) {
        JSONObject jsonBody = FormatValue.getStandardJson(a);
        try {
            jsonBody.put("action", "disconnect_user_card_from_workbench");
            jsonBody.put("belong_id", belongId);
            jsonBody.put("file_id", linkedFileId);
            // For all tabs, file_id is 0 and scope_all is 1.
            jsonBody.put("scope_all", allTabs ? 1 : 0);
            return jsonBody;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The request is queued on the shared request queue; onSuccess runs only on a true
     * message_type.
     */
    private static void post(Activity a, JSONObject body, Runnable onSuccess) {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                body,
                response -> {
                    // Once the activity is finishing or destroyed, the reply is ignored.
                    if (a.isFinishing() || a.isDestroyed()) return;
                    // After a relogin reply the success callback is skipped and the sheet stays
                    // open.
                    if (response != null && response.has("relogin")) {
                        ConnectionRequest.handleRelogin(a);
                        return;
                    }
                    // A missing message_type reads as false and shows the warning.
                    if (response != null && response.optBoolean("message_type", false)) {
                        onSuccess.run();
                    } else {
                        toast(a, a.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                    }
                },
                error -> toast(a, a.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(a).addToRequest(req);
    }

    private static void tintIcon(Activity a, ImageView iv, int colorRes) {
        if (iv == null || iv.getDrawable() == null) return;
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that use the same resource.
        Drawable d = DrawableCompat.wrap(iv.getDrawable().mutate());
        DrawableCompat.setTint(d, ContextCompat.getColor(a, colorRes));
        iv.setImageDrawable(d);
    }

    private static void toast(Activity a, String text, int type) {
        // Toasts are skipped when the activity is null or finishing, since the reply may arrive
        // after the screen closes.
        if (a == null || a.isFinishing()) return;
        new ToastDisplayFn(a, text, type).displayToast();
    }
}
