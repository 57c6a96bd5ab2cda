// A stand-in for the app's server, for tests and the start: the mobile_requests.php actions of the
// group "files-contacts-accounts" (contacts and contact cards, drafts, sent and received inquiries,
// purchases and sales, packing lists, containers, accounts, and the product detail's own calls),
// working on the stand-in's in-memory tables.
//
// Tables (ids are server-assigned; "acct" is StubServer.account of a user):
//   contacts       user_one, user_two (user ids), status (0 pending, 1 confirmed, 2 declined, 3 blocked), action_user, date,
//                  was_contact (a blocked relation that was a contact)
//   custom_users   (ProductSettingsActions' contact cards) + date, linked_ezinq_uid
//   drafts         uid (acct), from_id, to_id (user ids), date, updated;  draft_items  draft_id, product_id, qty, targetprice, note
//   inquiries      buyer_id, supplier_id (user ids), buyer_acct, supplier_acct, status (1 sent, 2 seen, 4 quoted, 5 quote seen,
//                  8 order, 9 order seen, 11 preparation, 13 supplier replied in it, 15 buyer replied in it), turn ("buyer"/"supplier"),
//                  ordered, rounds (buyer replies), seen_buyer, seen_supplier, closed, deleted_buyer, deleted_supplier, date, updated
//   inquiry_items  process_id, product_id, qty, targetprice, seller_price, note, note_by, added_by, confirmed, new_for (side),
//                  qty_change, target_change, buyer_note_change, seller_price_change, seller_note_change, updated
//   inquiry_notes  detail_id, from_id, to_id, note, specifier (1 buyer, 2 supplier), date
//   ez_orders      process_id, buyer_id, supplier_id, buyer_acct, supplier_acct, currency, date (an inquiry saved as an order);
//                  ez_order_items  order_id, product_id, qty, price, note, name, model
//   packing_lists  doc (document key), document_id, batch_no, to_id, to_company, uploaded_by, date
//   pack_boxes     pack_id, ctn_no, ctn_qty, net, gross, length, width, height, unit, edited_by
//   pack_items     box_id, pack_id, line_id (the packed document line), product_id, qty, qty_per_pack, cbm, unit_net
//   bills          doc, document_id, batch_no, bl_no, ship_name, bl_date;  containers  doc, bl_id, container_no, container_type,
//                  load_date, document_status, document_id, batch_no, order_type;  container_loads  container_id, box_id, qty, edited_by
//   expenses       doc, title_id, amount, info, date, added_by;  payments  doc, process_id, amount, info, date;
//   transfers      doc, sent, received, rate, exchange, explanation, date
// A document key is "single:<process id>" for a single inquiry and "batch:<wb_groups id>" for a workbench file (its pages
// are WorkbenchActions' wb_files, their lines wb_items; porders/porder_items are the orders saved from a page).
package com.lantevio.ezinq.stub;

import static com.lantevio.ezinq.stub.ProductSettingsActions.ids;
import static com.lantevio.ezinq.stub.ProductSettingsActions.num;
import static com.lantevio.ezinq.stub.StubServer.fail;
import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.ok;
import static com.lantevio.ezinq.stub.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class FilesContactsAccountsActions {
    static final Set<Integer> PREPARATION = Set.of(11, 13, 15);

    private final StubServer s;

    private FilesContactsAccountsActions(StubServer s) { this.s = s; }

    public static void register(StubServer s) {
        FilesContactsAccountsActions a = new FilesContactsAccountsActions(s);
        // contacts and contact cards
        s.action("fetch_contacts", a::fetchContacts);
        s.action("search_a_contact", a::searchContact);
        s.action("search_user_by_qr_code", a::searchByQr);
        s.action("fetch_user_details", a::userDetails);
        s.action("add_or_update_contact_by_qr", a::addContact);
        s.action("block_user", (q, u) -> a.relate(q, u, -1, 3, false));
        s.action("unblock_user", (q, u) -> a.relate(q, u, 3, -2, true));
        s.action("accept_contact", (q, u) -> a.relate(q, u, 0, 1, true));
        s.action("reject_and_block_user", (q, u) -> a.relate(q, u, 0, 3, true));
        s.action("remove_contact", (q, u) -> a.relate(q, u, 3, -1, true));
        s.action("fetch_blocked_contacts", (q, u) -> a.relations(u, r -> r.optInt("status") == 3 && r.optLong("action_user") == u.optLong("id")));
        s.action("fetch_pending_contacts", (q, u) -> a.relations(u, r -> r.optInt("status") == 0 && r.optLong("action_user") != u.optLong("id")));
        s.action("supplier_info", a::supplierInfo);
        s.action("add_new_user_card_full", a::addCard);
        s.action("update_supplier_info_all", a::updateCard);
        s.action("remove_custom_user", a::removeCard);
        s.action("list_accepted_contacts_for_card_link", a::acceptedForLink);
        s.action("bind_user_card_to_ezinq", a::bindCard);
        s.action("unlink_user_card_from_ezinq", a::unlinkCard);
        s.action("fetch_contact_details", a::contactCatalog);
        s.action("fetch_contact_inquiries", a::contactInquiries);
        s.action("fetch_purchase", (q, u) -> a.purchaseSale(q, u, false));
        s.action("fetch_sale", (q, u) -> a.purchaseSale(q, u, true));
        s.action("purchases", (q, u) -> a.orderLines(q, u, false));
        s.action("sales", (q, u) -> a.orderLines(q, u, true));
        s.action("porder_purchase", (q, u) -> a.personalOrderLines(q, u));
        s.action("porder_sale", (q, u) -> a.personalOrderLines(q, u));
        // files list, drafts
        s.action("fetch_all_files", a::fetchAllFiles);
        s.action("check_draft", a::checkDraft);
        s.action("new_draft_with_items", a::newDraft);
        s.action("draft_page", a::draftPage);
        s.action("save_draft_items", (q, u) -> a.saveDraftItems(q, u, false));
        s.action("save_draft_new_items", (q, u) -> a.saveDraftItems(q, u, true));
        s.action("draft_del_selected_items", a::draftDelItems);
        s.action("delete_draft_file", a::deleteDraft);
        for (String n : new String[]{"remove_batchdraft_single", "batch_complete_delete", "delete_batch_inquiry", "get_batch_inq_info", "remove_single_company"})
            s.action(n, (q, u) -> fail("No such batch file"));
        // inquiries
        s.action("single_inquiry_check", a::inquiryCheck);
        s.action("save_new_inquiry", a::saveNewInquiry);
        s.action("create_workbench_from_buyer_catalog", a::inquiryFromCatalog);
        s.action("sent_inquiry_page", (q, u) -> a.inquiryPage(q, u, "buyer"));
        s.action("received_inquiry_page", (q, u) -> a.inquiryPage(q, u, "supplier"));
        s.action("get_process_items", a::processItems);
        s.action("save_sent_new_items", (q, u) -> a.saveNewLines(q, u, "buyer"));
        s.action("save_received_new_items", (q, u) -> a.saveNewLines(q, u, "supplier"));
        s.action("save_sent_received_file", a::saveLines);
        s.action("sent_inq_del_selected_items", (q, u) -> a.delLines(q, u, "buyer"));
        s.action("received_inq_del_selected_items", (q, u) -> a.delLines(q, u, "supplier"));
        s.action("send_sent_file", a::sendSent);
        s.action("send_received_file", a::sendReceived);
        s.action("cancel_preparation_order", a::cancelOrder);
        s.action("prepare_goods", a::prepareGoods);
        s.action("reject_order", a::rejectOrder);
        s.action("save_order_as_history", a::saveOrder);
        s.action("change_status", a::changeStatus);
        s.action("inquiry_status_check", a::statusCheck);
        s.action("get_conversation_history", a::conversation);
        s.action("batch_sent_history", (q, u) -> a.addNote(q, u, "buyer"));
        s.action("batch_received_history", (q, u) -> a.addNote(q, u, "supplier"));
        s.action("price_info", a::priceInfo);
        s.action("delete_whole_inq", a::deleteInquiry);
        // packing lists and containers
        s.action("fetch_packing_list_page", a::packingListPage);
        s.action("create_new_packing_list", a::newPackingList);
        s.action("delete_packing_list", a::deletePackingList);
        s.action("get_items_from_inquiry", a::itemsToPack);
        s.action("add_new_box", a::addNewBox);
        s.action("add_to_existing_box", a::addToBox);
        s.action("get_packing_boxes", a::packingBoxes);
        s.action("delete_packing_item", a::deletePackingItems);
        s.action("update_pack_box_data", a::updateBox);
        s.action("update_pack_product_data", a::updateBoxProduct);
        s.action("pack_box_error_table", a::boxErrors);
        s.action("export_packing_mobile", (q, u) -> a.export(q, u, false));
        s.action("check_container_bl_exist", a::billsOfLading);
        s.action("save_new_container", a::saveContainers);
        s.action("save_more_container", a::saveContainers);
        s.action("delete_container", a::deleteContainer);
        s.action("get_container_list_items", a::containerItems);
        s.action("container_items_to_load", a::boxesToLoad);
        s.action("add_new_to_container", a::loadBoxes);
        s.action("update_container_box_qty", a::loadBoxes);
        s.action("remove_from_container", a::unloadBoxes);
        s.action("export_container_mobile", (q, u) -> a.export(q, u, true));
        // accounts
        s.action("account_budget", a::budget);
        s.action("account_expense", a::expenseSummary);
        s.action("save_expense_summary", a::saveExpenses);
        s.action("expense_detail", (q, u) -> a.accountRows(q, u, "expenses"));
        s.action("expense_detail_info_update", (q, u) -> a.accountUpdate(q, u, "expenses", "info", q.optString("text").trim()));
        s.action("expense_detail_amount_update", (q, u) -> a.accountUpdate(q, u, "expenses", "amount", q.optString("amount").trim()));
        s.action("delete_expense_detail", (q, u) -> a.accountDelete(q, u, "expenses"));
        s.action("account_payment", a::paymentSummary);
        s.action("save_payment_summary", a::savePayments);
        s.action("payment_detail", (q, u) -> a.accountRows(q, u, "payments"));
        s.action("payment_detail_info_update", (q, u) -> a.accountUpdate(q, u, "payments", "info", q.optString("text").trim()));
        s.action("payment_detail_amount_update", (q, u) -> a.accountUpdate(q, u, "payments", "amount", q.optString("amount").trim()));
        s.action("delete_payment_detail", (q, u) -> a.accountDelete(q, u, "payments"));
        s.action("account_transfer", (q, u) -> a.accountRows(q, u, "transfers"));
        s.action("transfer_save", a::saveTransfers);
        s.action("update_transfer_field", a::updateTransfer);
        s.action("delete_account_transfer", (q, u) -> a.accountDelete(q, u, "transfers"));
        // the product detail screen's own calls
        s.action("individual_product", a::individualProduct);
        s.action("connect_word_with_item", a::connectWord);
        s.action("disconnect_word", (q, u) -> a.unlinkFromProduct(q, u, "word_connect", ids(q.opt("tbl_id"))));
        s.action("remove_item_from_cat", (q, u) -> a.unlinkFromProduct(q, u, "cat_connect", ids(q.opt("ids_to_remove_from_cats"))));
        s.action("connect_item_with_supplier", a::connectSupplier);
        s.action("remove_cuser_from_item", a::removeSuppliers);
    }

    // ---- shared helpers ----

    private Table t(String name) { return s.table(name); }

    private static long acct(JSONObject u) { return StubServer.account(u); }

    private static long uid(JSONObject u) { return u.optLong("id"); }

    private JSONObject user(long id) { return s.users().get(id); }

    static String company(JSONObject u) {
        if (u == null) return "?";
        String c = u.optString("company").trim();
        return c.isEmpty() ? u.optString("username", "?") : c;
    }

    static String person(JSONObject u) { return u == null ? "" : (u.optString("name") + " " + u.optString("surname")).trim(); }

    private JSONObject own(String table, long id, JSONObject u) {
        JSONObject r = t(table).get(id);
        return r != null && r.optLong("uid") == acct(u) ? r : null;
    }

    private void deleteWhere(String table, Predicate<JSONObject> p) {
        for (JSONObject r : t(table).where(p)) t(table).delete(r.optLong("id"));
    }

    private static JSONObject list(String key, List<?> rows) {
        return json("message_type", true, "num_of_rows", rows.size(), key, new JSONArray(rows));
    }

    private static double sum(List<JSONObject> rows, String key) {
        double d = 0;
        for (JSONObject r : rows) d += r.optDouble(key, 0);
        return d;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString(key)).thenComparingLong(r -> r.optLong("id")).reversed());
        return rows;
    }

    private JSONObject pj(long productId) throws Exception {
        JSONObject p = t("products").get(productId);
        return p == null ? null : ProductSettingsActions.productJson(s, p);
    }

    /** The active products of an account, newest first, searched and paged as the app asks. */
    private List<JSONObject> catalog(long account, JSONObject q, Predicate<JSONObject> keep) {
        List<JSONObject> rows = t("products").where(p -> p.optLong("uid") == account && p.optInt("status", 1) == 1 && keep.test(p));
        rows.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("id")).reversed());
        return Table.page(StubServer.search(rows, q.optString("keyword", ""), "name", "model", "remarks", "description"), q);
    }

    private JSONObject productPage(List<JSONObject> products) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject p : products) a.put(ProductSettingsActions.productJson(s, p));
        return json("message_type", true, "num_of_rows", a.length(), "product_data", a);
    }

    private boolean matches(JSONObject product, String keyword) {
        return product != null && !StubServer.search(List.of(product), keyword, "name", "model", "remarks", "description").isEmpty();
    }

    // ---- contacts ----

    private JSONObject relation(long a, long b) {
        List<JSONObject> r = t("contacts").where(c -> c.optLong("user_one") == a && c.optLong("user_two") == b
                || c.optLong("user_one") == b && c.optLong("user_two") == a);
        return r.isEmpty() ? null : r.get(0);
    }

    private static long other(JSONObject rel, long me) { return rel.optLong("user_one") == me ? rel.optLong("user_two") : rel.optLong("user_one"); }

    private boolean confirmed(long a, long b) {
        JSONObject r = relation(a, b);
        return r != null && r.optInt("status") == 1;
    }

    private static String thumb(JSONObject u) { return u == null ? "" : u.optString("thumb_img"); }

    private JSONObject fetchContacts(JSONObject q, JSONObject u) {
        long me = uid(u);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : t("contacts").where(c -> c.optInt("status") == 1 && (c.optLong("user_one") == me || c.optLong("user_two") == me))) {
            JSONObject o = user(other(r, me));
            if (o == null) continue;
            rows.add(json("source", "ezinq", "sort_date", r.optString("date"), "company_name", company(o), "display_name", person(o).isEmpty() ? company(o) : person(o),
                    "country", o.optString("country"), "name", person(o), "user_id", o.optLong("id"), "username", o.optString("username"),
                    "profile_img", o.optString("profile_img"), "thumb_img", thumb(o), "found", !thumb(o).isEmpty(), "contacts_id", r.optLong("id"),
                    "contact_status", 1, "action_user", r.optLong("action_user"), "unread_chat_count", 0, "relationship_date", r.optString("date")));
        }
        for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == acct(u)))
            rows.add(json("source", "user_card", "sort_date", c.optString("date"), "company_name", c.optString("company_name"),
                    "display_name", c.optString("custom_user_code"), "name", c.optString("name"), "supplier_info_id", c.optLong("id"),
                    "supplier_code", c.optString("custom_user_code"), "user_type", c.optInt("user_type"), "tel", c.optString("tel"),
                    "location", c.optString("location"), "other", c.optString("other")));
        rows = Table.page(StubServer.search(newestFirst(rows, "sort_date"), q.optString("keyword", ""), "company_name", "display_name", "name", "username", "supplier_code"), q);
        return list("output", rows);
    }

    private JSONObject searchContact(JSONObject q, JSONObject u) {
        List<JSONObject> hit = StubServer.search(s.users().where(x -> x.optInt("verified") == 1 && x.optInt("deleted") != 1 && x.optLong("id") != uid(u)),
                q.optString("entered_value"), "username", "email", "company", "name", "surname");
        if (q.optString("entered_value").trim().isEmpty() || hit.isEmpty()) return fail("No user matches");
        JSONArray a = new JSONArray();
        for (JSONObject x : hit) a.put(json("id", x.optLong("id"), "email", x.optString("email"), "company", company(x), "name", person(x)));
        return json("message_type", true, "output", a);
    }

    private JSONObject searchByQr(JSONObject q, JSONObject u) {
        long target = q.optLong("user_id_to_search");
        JSONObject r = relation(uid(u), target);
        if (target == uid(u) || r == null) return json("message_type", false, "self_id", uid(u), "message", "No relation yet");
        return json("message_type", true, "data", json("status", r.optInt("status"), "confirmed_now", false, "action_user", r.optLong("action_user"),
                "your_own_id", uid(u), "detail_id", r.optLong("id")));
    }

    private JSONObject userDetails(JSONObject q, JSONObject u) {
        JSONObject x = user(q.optLong("user_id"));
        if (x == null || x.optInt("verified") != 1 || x.optInt("deleted") == 1) return fail("No such user");
        JSONObject adm = x.optInt("sub_user") == 1 ? user(x.optLong("admin_id")) : x;
        JSONObject r = relation(uid(u), x.optLong("id"));
        long card = 0;
        if (x.optInt("sub_user") == 1 && adm != null)
            for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == acct(u) && c.optLong("linked_ezinq_uid") == adm.optLong("id"))) card = c.optLong("id");
        JSONObject o = json("message_type", true, "user_id", x.optLong("id"), "username", x.optString("username"), "company", company(x),
                "name", x.optString("name"), "surname", x.optString("surname"), "company_date", adm == null ? "" : adm.optString("date"),
                "url", adm == null ? "" : adm.optString("url"), "email", x.optString("email"), "phone", x.optString("phone"), "country", x.optString("country"),
                "province", x.optString("province"), "city", x.optString("city"), "address", x.optString("address"), "currency", x.optString("currency"),
                "profile_img", x.optString("profile_img"), "thumb_img", thumb(x), "img_found", !thumb(x).isEmpty(), "average_point", 0,
                "contacts_id", r == null ? 0 : r.optLong("id"), "is_sub_user", x.optInt("sub_user"), "buyer_card_id", card);
        if (x.optInt("sub_user") == 1 && adm != null) put(o, "supplier_company_name", company(adm));
        return o;
    }

    /** add_or_update_contact_by_qr: message_type 1 done, 2 nothing to do, 3 refused. */
    private JSONObject addContact(JSONObject q, JSONObject u) {
        long me = uid(u), to = q.optLong("contact_id");
        JSONObject x = user(to);
        if (to == me || x == null || x.optInt("verified") != 1) return json("message_type", 3, "message", to == me ? "You can't add yourself" : "No such user");
        JSONObject r = relation(me, to);
        int st = r == null ? -1 : r.optInt("status");
        if (st == 1) return json("message_type", 2, "message", "You are already contacts");
        if (st == 0 && r.optLong("action_user") == me) return json("message_type", 2, "message", "Your request is waiting for an answer");
        if (st == 3 && r.optLong("action_user") != me) return json("message_type", 3, "message", "This user can't be added");
        if (st == 0) {
            put(r, "status", 1); put(r, "action_user", me); put(r, "date", StubServer.now());
            return json("message_type", 1, "message", "You are now contacts with " + company(x));
        }
        if (r == null) { r = json("user_one", me, "user_two", to); t("contacts").insert(r); }
        put(r, "status", 0); put(r, "action_user", me); put(r, "date", StubServer.now());
        s.notifyUser(to, "new_contacts", json("id", me, "contacts_id", r.optLong("id"), "company", company(u), "profile_image", thumb(u), "name", person(u)));
        return json("message_type", 1, "message", "A contact request was sent to " + company(x));
    }

    /**
     * block_user (message_type boolean) and the blocked and pending lists' actions (message_type 1/3): a relation in status
     * "from" (-1 any; a pending one must come from the other user, a blocked one from this user) gets the status, -1 removes it,
     * -2 (unblock) goes back to contacts if they were contacts before the block.
     */
    private JSONObject relate(JSONObject q, JSONObject u, int from, int status, boolean intReply) {
        JSONObject r = t("contacts").get(q.optLong("contacttblid"));
        long me = uid(u);
        if (r == null || (r.optLong("user_one") != me && r.optLong("user_two") != me) || other(r, me) != q.optLong("touserid", other(r, me))
                || from >= 0 && (r.optInt("status") != from || (r.optLong("action_user") == me) != (from == 3)))
            return intReply ? json("message_type", 3, "message", "No such contact") : fail("No such contact");
        String name = company(user(other(r, me)));
        if (status == -2) status = r.optInt("was_contact") == 1 ? 1 : -1;
        if (status == 3) put(r, "was_contact", r.optInt("status") == 1 ? 1 : 0);
        if (status < 0) t("contacts").delete(r.optLong("id"));
        else { put(r, "status", status); put(r, "action_user", me); put(r, "date", StubServer.now()); }
        String m = status < 0 ? name + " was removed" : status == 3 ? name + " is blocked" : name + " is in your contacts";
        return intReply ? json("message_type", 1, "message", m) : json("message_type", true, "message", m);
    }

    private JSONObject relations(JSONObject u, Predicate<JSONObject> p) {
        long me = uid(u);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(t("contacts").where(c -> (c.optLong("user_one") == me || c.optLong("user_two") == me) && p.test(c)), "date")) {
            JSONObject o = user(other(r, me));
            if (o != null) rows.add(json("userId", o.optLong("id"), "contactid", r.optLong("id"), "relationDate", r.optString("date"), "company", company(o),
                    "name", person(o), "cThumbnail", thumb(o), "imgFound", !thumb(o).isEmpty(), "action_user_id", r.optLong("action_user")));
        }
        return list("data", rows);
    }

    // ---- contact cards (custom_users) ----

    private JSONObject card(JSONObject c) {
        JSONObject o = json("tbl_id", c.optLong("id"), "uid", c.optLong("uid"), "user_type", c.optInt("user_type", 1), "custom_user_code", c.optString("custom_user_code"),
                "company_name", c.optString("company_name"), "name", c.optString("name"), "tel", c.optString("tel"), "location", c.optString("location"),
                "other", c.optString("other"));
        long link = c.optLong("linked_ezinq_uid");
        if (link > 0) {
            JSONObject x = user(link);
            put(o, "linked_ezinq_uid", link);
            put(o, "linked_user_missing", x == null || x.optInt("deleted") == 1 ? 1 : 0);
            if (x != null) { put(o, "linked_company", company(x)); put(o, "linked_username", x.optString("username")); put(o, "linked_display_name", person(x)); }
        }
        return o;
    }

    private boolean codeTaken(JSONObject u, String code, long except) {
        return !t("custom_users").where(c -> c.optLong("uid") == acct(u) && c.optLong("id") != except && c.optString("custom_user_code").equalsIgnoreCase(code)).isEmpty();
    }

    private JSONObject supplierInfo(JSONObject q, JSONObject u) {
        long id = q.optLong("tbl_id", 0);
        JSONArray a = new JSONArray();
        for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == acct(u) && (id == 0 || c.optLong("id") == id))) a.put(card(c));
        return json("message_type", true, "custom_user_info", a);
    }

    private JSONObject addCard(JSONObject q, JSONObject u) {
        String code = q.optString("supplier_code").trim();
        if (code.isEmpty()) return fail("The code is required");
        if (codeTaken(u, code, -1)) return StubServer.duplicate("A contact card with this code exists");
        long id = t("custom_users").insert(json("uid", acct(u), "user_type", q.optInt("user_type") == 2 ? 2 : 1, "custom_user_code", code,
                "company_name", q.optString("company_name").trim(), "name", q.optString("name").trim(), "tel", q.optString("tel").trim(),
                "location", q.optString("location").trim(), "other", q.optString("other").trim(), "date", StubServer.now()));
        return json("message_type", true, "user_card_id", id);
    }

    private JSONObject updateCard(JSONObject q, JSONObject u) {
        JSONObject c = own("custom_users", q.optLong("detail_id"), u);
        String code = q.optString("user_code").trim();
        if (c == null || code.isEmpty()) return fail("No such contact card");
        if (codeTaken(u, code, c.optLong("id"))) return StubServer.duplicate("A contact card with this code exists");
        String before = c.toString();
        put(c, "user_type", q.optInt("user_type") == 2 ? 2 : 1); put(c, "custom_user_code", code);
        put(c, "company_name", q.optString("company").trim()); put(c, "name", q.optString("full_name").trim());
        put(c, "tel", q.optString("phone").trim()); put(c, "location", q.optString("address").trim()); put(c, "other", q.optString("other_info").trim());
        return json("message_type", true, "affected", !before.equals(c.toString()), "custom_user_info", new JSONArray().put(card(c)));
    }

    private JSONObject removeCard(JSONObject q, JSONObject u) {
        JSONObject c = own("custom_users", q.optLong("custom_user_detail_id"), u);
        if (c == null) return fail("No such contact card");
        long id = c.optLong("id");
        t("custom_users").delete(id);
        for (JSONObject cc : t("cuser_connect").where(r -> r.optLong("cuser_id") == id)) {
            deleteWhere("item_suppliers", r -> r.optLong("conn_id") == cc.optLong("id"));
            t("cuser_connect").delete(cc.optLong("id"));
        }
        return json("message_type", true, "affected_rows", 1);
    }

    private JSONObject acceptedForLink(JSONObject q, JSONObject u) {
        long me = uid(u);
        JSONArray a = new JSONArray();
        for (JSONObject r : t("contacts").where(c -> c.optInt("status") == 1 && (c.optLong("user_one") == me || c.optLong("user_two") == me))) {
            JSONObject o = user(other(r, me));
            if (o != null) a.put(json("company_uid", o.optLong("id"), "display", company(o), "username", o.optString("username")));
        }
        return json("message_type", true, "output", a);
    }

    private static JSONObject keyFail(String key) { return json("message_type", false, "message_key", key, "message", key); }

    private JSONObject bindCard(JSONObject q, JSONObject u) {
        JSONObject c = own("custom_users", q.optLong("supplier_info_id"), u);
        long to = q.optLong("ezinq_user_id");
        if (c == null) return keyFail("invalid_card_id");
        JSONObject x = user(to);
        if (x == null || x.optInt("verified") != 1) return keyFail("user_not_found");
        if (!confirmed(uid(u), to)) return keyFail("not_an_accepted_contact");
        List<JSONObject> linked = t("custom_users").where(o -> o.optLong("uid") == acct(u) && o != c && o.optLong("linked_ezinq_uid") == to);
        if (!linked.isEmpty()) return json("message_type", false, "message_key", "company_already_linked", "existing_supplier_code", linked.get(0).optString("custom_user_code"));
        put(c, "linked_ezinq_uid", to);
        return ok();
    }

    private JSONObject unlinkCard(JSONObject q, JSONObject u) {
        JSONObject c = own("custom_users", q.optLong("supplier_info_id"), u);
        if (c == null || c.optLong("linked_ezinq_uid") == 0) return keyFail("invalid_card_id");
        c.remove("linked_ezinq_uid");
        return ok();
    }

    private JSONObject contactCatalog(JSONObject q, JSONObject u) throws Exception {
        JSONObject x = user(q.optLong("contact_user_id"));
        if (x == null || !confirmed(uid(u), x.optLong("id"))) return json("message_type", false, "num_of_rows", 0, "message", "Not a contact");
        return productPage(catalog(acct(x), q, p -> true));
    }

    // ---- the files list and drafts ----

    private JSONObject draft(long id, JSONObject u) {
        JSONObject d = t("drafts").get(id);
        return d != null && d.optLong("uid") == acct(u) ? d : null;
    }

    private List<JSONObject> draftLines(long draftId) {
        return t("draft_items").where(i -> i.optLong("draft_id") == draftId && t("products").get(i.optLong("product_id")) != null);
    }

    private static String docNo(String prefix, JSONObject r) { return String.format("%s-%06d", prefix, r.optLong("id")); }

    private JSONObject fetchAllFiles(JSONObject q, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : t("drafts").where(d -> d.optLong("uid") == acct(u))) {
            JSONObject to = user(d.optLong("to_id")), from = user(d.optLong("from_id"));
            rows.add(json("inwintype", "draftsingle", "doc_id", d.optLong("id"), "composed_file_id", docNo("DR", d), "to_id", d.optLong("to_id"),
                    "to_username", to == null ? "" : to.optString("username"), "to_company", company(to), "to_name", person(to),
                    "to_profile_img", to == null ? "" : to.optString("profile_img"), "to_thumb_img", thumb(to), "from_id", d.optLong("from_id"),
                    "from_name", person(from), "from_profile_img", from == null ? "" : from.optString("profile_img"), "from_thumb_img", thumb(from),
                    "created_date", d.optString("date"), "updated_date", d.optString("updated")));
        }
        for (JSONObject p : t("inquiries").where(p -> p.optInt("closed") == 0 && proc(p.optLong("id"), u) != null && p.optInt("deleted_" + side(p, u)) == 0)) {
            String side = side(p, u);
            JSONObject to = user(p.optLong("supplier_id")), from = user(p.optLong("buyer_id"));
            rows.add(json("inwintype", side.equals("buyer") ? "sentinqsingle" : "receivedinqsingle", "doc_id", p.optLong("id"),
                    "composed_file_id", docNo("INQ", p), "status_data", p.optInt("status"), "status_msg", statusText(p, side), "forward_class", "",
                    "to_user_id", p.optLong("supplier_id"), "to_username", to == null ? "" : to.optString("username"), "to_company", company(to),
                    "to_name", person(to), "to_profile_img", to == null ? "" : to.optString("profile_img"), "to_thumb_img", thumb(to),
                    "from_user_id", p.optLong("buyer_id"), "from_username", from == null ? "" : from.optString("username"), "from_company", company(from),
                    "from_name", person(from), "from_profile_img", from == null ? "" : from.optString("profile_img"), "from_thumb_img", thumb(from),
                    "forward_id", 0, "created_date", p.optString("date"), "updated_date", p.optString("updated")));
        }
        rows = Table.page(StubServer.search(newestFirst(rows, "updated_date"), q.optString("keyword", ""), "to_company", "from_company", "to_name", "from_name", "composed_file_id"), q);
        return list("output", rows);
    }

    private JSONObject checkDraft(JSONObject q, JSONObject u) {
        List<JSONObject> d = newestFirst(t("drafts").where(x -> x.optLong("uid") == acct(u) && x.optLong("to_id") == q.optLong("user_id")), "updated");
        return d.isEmpty() ? fail("No draft") : json("message_type", true, "draft_id", d.get(0).optLong("id"));
    }

    /** Adds or updates draft lines from the app's {id, targetprice, amount, note}; only the contact's products count. */
    private int putDraftLines(JSONObject d, JSONArray a, boolean add) {
        JSONObject to = user(d.optLong("to_id"));
        int n = 0;
        for (int k = 0; a != null && k < a.length(); k++) {
            JSONObject e = a.optJSONObject(k);
            JSONObject p = e == null ? null : t("products").get(e.optLong("id"));
            if (p == null || to == null || p.optLong("uid") != acct(to)) continue;
            List<JSONObject> hit = t("draft_items").where(i -> i.optLong("draft_id") == d.optLong("id") && i.optLong("product_id") == p.optLong("id"));
            if (hit.isEmpty() && !add) continue;
            JSONObject line = hit.isEmpty() ? json("draft_id", d.optLong("id"), "product_id", p.optLong("id")) : hit.get(0);
            put(line, "qty", num(e.opt("amount"))); put(line, "targetprice", num(e.opt("targetprice"))); put(line, "note", e.optString("note").trim());
            if (hit.isEmpty()) t("draft_items").insert(line);
            n++;
        }
        if (n > 0) put(d, "updated", StubServer.now());
        return n;
    }

    private JSONObject newDraft(JSONObject q, JSONObject u) {
        JSONObject to = user(q.optLong("id"));
        if (to == null || !confirmed(uid(u), to.optLong("id"))) return fail("Not a contact");
        JSONObject d = json("uid", acct(u), "from_id", uid(u), "to_id", to.optLong("id"), "date", StubServer.now(), "updated", StubServer.now());
        t("drafts").insert(d);
        if (putDraftLines(d, q.optJSONArray("draft_json"), true) == 0) { t("drafts").delete(d.optLong("id")); return fail("No product of this contact was picked"); }
        return json("message_type", true, "draft_id", d.optLong("id"));
    }

    private JSONObject draftPage(JSONObject q, JSONObject u) throws Exception {
        JSONObject d = draft(q.optLong("draft_id"), u);
        if (d == null) return fail("No such draft");
        List<JSONObject> lines = draftLines(d.optLong("id"));
        if (q.optString("tab").equals("sel_draftsingle_unassigned_btn")) {
            JSONObject to = user(d.optLong("to_id"));
            if (to == null) return fail("No such contact");
            boolean hide = q.optInt("hide_existing") == 1;
            return productPage(catalog(acct(to), q, p -> !hide || lines.stream().noneMatch(i -> i.optLong("product_id") == p.optLong("id"))));
        }
        String kw = q.optString("keyword", "");
        JSONArray a = new JSONArray();
        for (JSONObject i : Table.page(lines.stream().filter(i -> matches(t("products").get(i.optLong("product_id")), kw)).toList(), q))
            a.put(json("qty", i.optDouble("qty", 0), "targetprice", i.optDouble("targetprice", 0), "note", i.optString("note"),
                    "product_data", new JSONArray().put(pj(i.optLong("product_id")))));
        return json("message_type", true, "num_of_rows", a.length(), "draft_info", a);
    }

    private JSONObject saveDraftItems(JSONObject q, JSONObject u, boolean add) {
        JSONObject d = draft(q.optLong("draft_id"), u);
        return d != null && putDraftLines(d, q.optJSONArray("draft_json"), add) > 0 ? ok() : fail("Nothing was saved");
    }

    private JSONObject draftDelItems(JSONObject q, JSONObject u) {
        JSONObject d = draft(q.optLong("draft_id"), u);
        if (d == null) return fail("No such draft");
        List<Long> pids = ids(q.opt("selected_items"));
        List<JSONObject> hit = t("draft_items").where(i -> i.optLong("draft_id") == d.optLong("id") && pids.contains(i.optLong("product_id")));
        deleteWhere("draft_items", hit::contains);
        put(d, "updated", StubServer.now());
        return hit.isEmpty() ? fail("Nothing was removed") : ok();
    }

    private JSONObject deleteDraft(JSONObject q, JSONObject u) {
        JSONObject d = draft(q.optLong("document_id"), u);
        if (d == null) return fail("No such draft");
        deleteWhere("draft_items", i -> i.optLong("draft_id") == d.optLong("id"));
        t("drafts").delete(d.optLong("id"));
        return ok();
    }

    // ---- single inquiries ----

    /** The inquiry if the user's account is its buyer or its supplier. */
    private JSONObject proc(long id, JSONObject u) {
        JSONObject p = t("inquiries").get(id);
        return p != null && (p.optLong("buyer_acct") == acct(u) || p.optLong("supplier_acct") == acct(u)) ? p : null;
    }

    private static String side(JSONObject p, JSONObject u) { return p.optLong("buyer_acct") == acct(u) ? "buyer" : "supplier"; }

    private static String otherSide(String side) { return side.equals("buyer") ? "supplier" : "buyer"; }

    private JSONObject proc(JSONObject q, JSONObject u, String side) {
        JSONObject p = proc(q.optLong("process_id"), u);
        return p != null && p.optInt("closed") == 0 && side(p, u).equals(side) ? p : null;
    }

    private List<JSONObject> lines(long processId) {
        return t("inquiry_items").where(i -> i.optLong("process_id") == processId && t("products").get(i.optLong("product_id")) != null);
    }

    private int openInquiries(JSONObject u, long supplierId) {
        return t("inquiries").where(p -> p.optInt("closed") == 0 && p.optLong("buyer_acct") == acct(u) && p.optLong("supplier_id") == supplierId).size();
    }

    private JSONObject inquiryCheck(JSONObject q, JSONObject u) {
        int n = openInquiries(u, q.optLong("id"));
        return n >= 3 ? fail("There are already 3 open inquiries with this contact") : json("message_type", true, "code", n == 0 ? 1 : 2);
    }

    /** Opens an inquiry from the buyer u to the contact with the lines {id, targetprice, amount, note}; null if nothing could be sent. */
    private JSONObject openInquiry(JSONObject u, JSONObject to, JSONArray picked) {
        String now = StubServer.now();
        JSONObject p = json("buyer_id", uid(u), "supplier_id", to.optLong("id"), "buyer_acct", acct(u), "supplier_acct", acct(to), "status", 1,
                "turn", "supplier", "ordered", 0, "rounds", 0, "seen_buyer", 1, "seen_supplier", 0, "closed", 0, "date", now, "updated", now);
        List<JSONObject> add = new ArrayList<>();
        for (int k = 0; picked != null && k < picked.length(); k++) {
            JSONObject e = picked.optJSONObject(k);
            JSONObject pr = e == null ? null : t("products").get(e.optLong("id"));
            if (pr != null && pr.optLong("uid") == acct(to) && add.stream().noneMatch(i -> i.optLong("product_id") == pr.optLong("id")))
                add.add(json("product_id", pr.optLong("id"), "qty", num(e.opt("amount")), "targetprice", num(e.opt("targetprice")), "seller_price", 0.0,
                        "note", e.optString("note").trim(), "note_by", 1, "added_by", uid(u), "confirmed", 0, "updated", now));
        }
        if (add.isEmpty()) return null;
        long pid = t("inquiries").insert(p);
        for (JSONObject i : add) {
            put(i, "process_id", pid);
            t("inquiry_items").insert(i);
            if (!i.optString("note").isEmpty()) t("inquiry_notes").insert(json("detail_id", i.optLong("id"), "from_id", uid(u), "to_id", to.optLong("id"),
                    "note", i.optString("note"), "specifier", 1, "date", now));
        }
        return p;
    }

    private JSONObject saveNewInquiry(JSONObject q, JSONObject u) {
        JSONObject to = user(q.optLong("id"));
        if (to == null || !confirmed(uid(u), to.optLong("id")) || acct(to) == acct(u)) return fail("Not a contact");
        if (openInquiries(u, to.optLong("id")) >= 3) return fail("There are already 3 open inquiries with this contact");
        JSONObject d = q.has("draft_id") ? draft(q.optLong("draft_id"), u) : null;
        if (q.has("draft_id") && (d == null || d.optLong("to_id") != to.optLong("id"))) return fail("No such draft");
        JSONArray picked = q.optJSONArray("myjson");
        if (d != null) {
            picked = new JSONArray();
            for (JSONObject i : draftLines(d.optLong("id")))
                picked.put(json("id", i.optLong("product_id"), "amount", i.optDouble("qty", 0), "targetprice", i.optDouble("targetprice", 0), "note", i.optString("note")));
        }
        JSONObject p = openInquiry(u, to, picked);
        if (p == null) return fail("Pick at least one product");
        if (d != null) deleteDraft(json("document_id", d.optLong("id")), u);
        return ok();
    }

    /** The buyer's items become a page of a new workbench file in the supplier's account, bound to the supplier's card for the buyer. */
    private JSONObject inquiryFromCatalog(JSONObject q, JSONObject u) {
        JSONObject to = user(q.optLong("id"));
        if (to == null) return keyFail("user_not_found");
        if (acct(to) == acct(u)) return keyFail("cannot_link_own_company");
        if (!confirmed(uid(u), to.optLong("id"))) return keyFail("not_an_accepted_contact");
        JSONArray picked = q.optJSONArray("myjson");
        List<JSONObject> ps = new ArrayList<>();
        for (int k = 0; picked != null && k < picked.length(); k++) {
            JSONObject e = picked.optJSONObject(k), p = e == null ? null : t("products").get(e.optLong("id"));
            if (p != null && p.optLong("uid") == acct(to)) ps.add(json("p", p, "qty", num(e.opt("amount")), "note", e.optString("note").trim()));
        }
        if (ps.isEmpty()) return keyFail("problem");
        long supplierCard = 0;
        for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == acct(to) && c.optLong("linked_ezinq_uid") == uid(u))) supplierCard = c.optLong("id");
        String now = StubServer.now(), cur = to.optString("currency", "CNY");
        JSONObject g = json("uid", acct(to), "admin_id", to.optLong("id"), "shared_with", new JSONArray(), "name", company(u), "currency", cur,
                "fx_currency", cur, "date", now, "updated", now, "company", company(u), "country", u.optString("country"));
        long belong = t("wb_groups").insert(g);
        JSONObject f = json("uid", acct(to), "belong", belong, "name", company(u), "date", now, "updated", now, "user_card_id", supplierCard, "buyer_inquiry", 1);
        long fileId = t("wb_files").insert(f);
        for (JSONObject e : ps) {
            JSONObject p = e.optJSONObject("p");
            long item = t("wb_items").insert(json("uid", acct(to), "file_id", fileId, "belong", belong, "product_id", p.optLong("id"),
                    "qty", e.optDouble("qty"), "price", p.optDouble("price", 0), "date", now));
            if (!e.optString("note").isEmpty()) t("wb_notes").insert(json("uid", acct(to), "item_id", item, "file_id", fileId, "note", e.optString("note"),
                    "supp_buyer", 1, "source", "guest", "date", now));
        }
        s.notifyUser(to.optLong("id"), "new_custom_files", json("display_name", company(u), "belong_id", belong, "remote_site_id", 0, "remote_inform", "0"));
        long buyerCard = 0;
        for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == acct(u) && c.optLong("linked_ezinq_uid") == to.optLong("id"))) buyerCard = c.optLong("id");
        return json("message_type", true, "follow_up", json("company_name", company(to), "via_name", person(to), "card_id", buyerCard));
    }

    private JSONObject lineJson(JSONObject i, String side) throws Exception {
        List<JSONObject> notes = t("inquiry_notes").where(n -> n.optLong("detail_id") == i.optLong("id"));
        JSONObject last = notes.isEmpty() ? null : notes.get(notes.size() - 1);
        JSONObject note = json("specifier", last == null ? 0 : last.optInt("specifier"), "text_ref_id", last == null ? 0 : last.optLong("id"),
                "note", i.optString("note"), "isItFile", false, "path", "", "thumb", "", "isItImg", false, "isMsgExist", last != null);
        return json("detail_id", i.optLong("id"), "confirmed", i.optInt("confirmed") == 1, "isNewAddedItem", side.equals(i.optString("new_for")),
                "qty", i.optDouble("qty", 0), "targetprice", i.optDouble("targetprice", 0), "seller_set_price", i.optDouble("seller_price", 0),
                "addedBy", i.optLong("added_by"), "deleted", false, "updated", i.optString("updated"),
                "seller_note_change", i.optInt("seller_note_change") == 1, "seller_price_change", i.optInt("seller_price_change") == 1,
                "qty_change", i.optInt("qty_change") == 1, "target_change", i.optInt("target_change") == 1, "buyer_note_change", i.optInt("buyer_note_change") == 1,
                "noteObj", note, "product_data", new JSONArray().put(pj(i.optLong("product_id"))));
    }

    private JSONObject inquiryPage(JSONObject q, JSONObject u, String side) throws Exception {
        JSONObject p = proc(q, u, side);
        if (p == null) return fail("No such inquiry");
        List<JSONObject> lines = lines(p.optLong("id"));
        if (q.optString("tab").endsWith("_unassigned_btn")) {
            boolean hide = q.optInt("hide_existing") == 1;
            return productPage(catalog(p.optLong("supplier_acct"), q, pr -> !hide || lines.stream().noneMatch(i -> i.optLong("product_id") == pr.optLong("id"))));
        }
        String kw = q.optString("keyword", "");
        List<JSONObject> rows = lines.stream().filter(i -> matches(t("products").get(i.optLong("product_id")), kw)).toList();
        if (q.has("specificIds")) { List<Long> want = ids(q.opt("specificIds")); rows = rows.stream().filter(i -> want.contains(i.optLong("id"))).toList(); }
        JSONArray a = new JSONArray();
        for (JSONObject i : Table.page(rows, q)) a.put(lineJson(i, side));
        return json("message_type", true, "num_of_rows", a.length(), "inquiry_info", a);
    }

    private JSONObject processItems(JSONObject q, JSONObject u) {
        JSONObject p = proc(q.optLong("process_id"), u);
        if (p == null) return fail("No such inquiry");
        JSONArray a = new JSONArray();
        for (JSONObject i : lines(p.optLong("id"))) a.put(i.optLong("product_id"));
        return json("message_type", true, "existing_ids", a);
    }

    private JSONObject saveNewLines(JSONObject q, JSONObject u, String side) {
        JSONObject p = proc(q, u, side);
        JSONArray sel = q.optJSONArray("selected_items");
        if (p == null || sel == null) return fail("No such inquiry");
        boolean buyer = side.equals("buyer");
        String now = StubServer.now();
        JSONArray ids = new JSONArray();
        for (int k = 0; k < sel.length(); k++) {
            JSONObject e = sel.optJSONObject(k);
            JSONObject pr = e == null ? null : t("products").get(e.optLong("product_id"));
            if (pr == null || pr.optLong("uid") != p.optLong("supplier_acct")) continue;
            JSONObject i = json("process_id", p.optLong("id"), "product_id", pr.optLong("id"), "qty", buyer ? num(e.opt("qty")) : 0.0,
                    "targetprice", buyer ? num(e.opt("target_price")) : 0.0, "seller_price", buyer ? 0.0 : num(e.opt("seller_set_price")),
                    "note", e.optString("note").trim(), "note_by", buyer ? 1 : 2, "added_by", uid(u), "confirmed", 0, "new_for", otherSide(side), "updated", now);
            ids.put(t("inquiry_items").insert(i));
            if (!i.optString("note").isEmpty()) t("inquiry_notes").insert(json("detail_id", i.optLong("id"), "from_id", uid(u),
                    "to_id", p.optLong(buyer ? "supplier_id" : "buyer_id"), "note", i.optString("note"), "specifier", buyer ? 1 : 2, "date", now));
        }
        if (ids.length() == 0) return fail("No product was added");
        put(p, "updated", now);
        return json("message_type", true, "last_ids_arr", ids);
    }

    private JSONObject saveLines(JSONObject q, JSONObject u) {
        String side = "received_inquiry".equals(q.optString("specifier")) ? "supplier" : "buyer";
        JSONObject p = proc(q, u, side);
        JSONArray a = q.optJSONArray("product_details_array");
        if (p == null || a == null) return fail("No such inquiry");
        int n = 0;
        for (int k = 0; k < a.length(); k++) {
            JSONObject e = a.optJSONObject(k);
            JSONObject i = e == null ? null : t("inquiry_items").get(e.optLong("detail_id"));
            if (i == null || i.optLong("process_id") != p.optLong("id")) continue;
            if (side.equals("buyer")) {
                double qty = num(e.opt("qty")), tp = num(e.opt("target_price"));
                if (qty != i.optDouble("qty", 0)) { put(i, "qty", qty); put(i, "qty_change", 1); }
                if (tp != i.optDouble("targetprice", 0)) { put(i, "targetprice", tp); put(i, "target_change", 1); }
            } else {
                double sp = num(e.opt("seller_set_price"));
                if (sp != i.optDouble("seller_price", 0)) { put(i, "seller_price", sp); put(i, "seller_price_change", 1); }
            }
            put(i, "updated", StubServer.now());
            n++;
        }
        if (n == 0 && a.length() > 0) return fail("No such line");
        put(p, "updated", StubServer.now());
        return ok();
    }

    private JSONObject delLines(JSONObject q, JSONObject u, String side) {
        JSONObject p = proc(q, u, side);
        if (p == null) return fail("No such inquiry");
        List<Long> want = ids(q.opt("selected_items"));
        List<JSONObject> hit = t("inquiry_items").where(i -> i.optLong("process_id") == p.optLong("id") && want.contains(i.optLong("id")));
        for (JSONObject i : hit) {
            deleteWhere("inquiry_notes", n -> n.optLong("detail_id") == i.optLong("id"));
            t("inquiry_items").delete(i.optLong("id"));
        }
        put(p, "updated", StubServer.now());
        return hit.isEmpty() ? fail("Nothing was removed") : ok();
    }

    /** Gives the inquiry to the other side with a new status; what the other side changed before is no longer new once answered. */
    private void handOver(JSONObject p, String to, int status) {
        String from = otherSide(to);
        put(p, "turn", to); put(p, "status", status); put(p, "seen_" + to, 0); put(p, "seen_" + from, 1); put(p, "updated", StubServer.now());
        for (JSONObject i : t("inquiry_items").where(i -> i.optLong("process_id") == p.optLong("id"))) {
            for (String k : to.equals("buyer") ? new String[]{"qty_change", "target_change", "buyer_note_change"} : new String[]{"seller_price_change", "seller_note_change"})
                i.remove(k);
            if (from.equals(i.optString("new_for"))) i.remove("new_for");
        }
    }

    private void confirmLines(JSONObject p, int v) {
        for (JSONObject i : t("inquiry_items").where(i -> i.optLong("process_id") == p.optLong("id"))) put(i, "confirmed", v);
        put(p, "ordered", v);
    }

    /** send_sent_file: the buyer replies or confirms the order (message_type 1 done, 3 refused). */
    private JSONObject sendSent(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "buyer");
        if (p == null || !"buyer".equals(p.optString("turn"))) return json("message_type", 3, "message", "It is not your turn");
        if ("order".equals(q.optString("specifier"))) {
            if (p.optInt("ordered") == 1 || lines(p.optLong("id")).isEmpty()) return json("message_type", 3, "message", "This order can't be confirmed");
            confirmLines(p, 1);
            handOver(p, "supplier", 8);
        } else {
            put(p, "rounds", p.optInt("rounds") + 1);
            handOver(p, "supplier", PREPARATION.contains(p.optInt("status")) ? 15 : 1);
        }
        return json("message_type", 1, "message", "Sent");
    }

    private JSONObject sendReceived(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "supplier");
        if (p == null || !"supplier".equals(p.optString("turn"))) return json("message_type", 3, "message", "It is not your turn");
        boolean prep = PREPARATION.contains(p.optInt("status"));
        if (!prep && p.optInt("ordered") == 1) confirmLines(p, 0);
        handOver(p, "buyer", prep ? 13 : 4);
        return json("message_type", 1, "message", "Sent");
    }

    private JSONObject cancelOrder(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "buyer");
        if (p == null || !PREPARATION.contains(p.optInt("status"))) return fail("No order in preparation");
        confirmLines(p, 0);
        put(p, "status", 5); put(p, "turn", "buyer"); put(p, "seen_buyer", 1); put(p, "seen_supplier", 0); put(p, "updated", StubServer.now());
        return ok();
    }

    private JSONObject prepareGoods(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "supplier");
        if (p == null || p.optInt("ordered") != 1 || PREPARATION.contains(p.optInt("status"))) return fail("There is no confirmed order");
        handOver(p, "buyer", 11);
        return ok();
    }

    private JSONObject rejectOrder(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "supplier");
        if (p == null || p.optInt("ordered") != 1) return json("message_type", 3, "message", "There is no order");
        confirmLines(p, 0);
        handOver(p, "buyer", 4);
        return json("message_type", 1, "message", "The order was rejected");
    }

    /** The supplier closes a confirmed order: it becomes a sale (and the buyer's purchase) and leaves the files list. */
    private JSONObject saveOrder(JSONObject q, JSONObject u) {
        JSONObject p = proc(q, u, "supplier");
        List<JSONObject> lines = p == null ? List.of() : lines(p.optLong("id"));
        if (p == null || p.optInt("ordered") != 1 || lines.isEmpty()) return fail("There is no confirmed order");
        JSONObject sup = user(p.optLong("supplier_id"));
        long oid = t("ez_orders").insert(json("process_id", p.optLong("id"), "buyer_id", p.optLong("buyer_id"), "supplier_id", p.optLong("supplier_id"),
                "buyer_acct", p.optLong("buyer_acct"), "supplier_acct", p.optLong("supplier_acct"), "currency", sup == null ? "" : sup.optString("currency"),
                "date", StubServer.now()));
        for (JSONObject i : lines) {
            JSONObject pr = t("products").get(i.optLong("product_id"));
            t("ez_order_items").insert(json("order_id", oid, "product_id", i.optLong("product_id"), "qty", i.optDouble("qty", 0),
                    "price", i.optDouble("seller_price", 0), "note", i.optString("note"), "name", pr.optString("name"), "model", pr.optString("model")));
        }
        put(p, "closed", 1); put(p, "updated", StubServer.now());
        return ok();
    }

    /** What the other side last did, as a key of InquiryStatusManager.getLocalizedNotifyMessage ("" none). */
    private static String statusKey(JSONObject p, String side) {
        int st = p.optInt("status");
        if (side.equals("buyer")) return switch (st) {
            case 2 -> "supplier_displayed_inq"; case 4, 5 -> "supplier_replied"; case 8, 9 -> "confirmed_order";
            case 11 -> "supplier_started_preparation"; case 13 -> "supplier_replied_during_preparation"; case 15 -> "preparation_in_progress";
            default -> "";
        };
        return switch (st) {
            case 1, 2 -> p.optInt("rounds") > 0 ? "buyer_replied" : ""; case 8, 9 -> "confirmed_order";
            case 11, 13 -> "preparation_in_progress"; case 15 -> "buyer_replied_during_preparation"; default -> "";
        };
    }

    private static String statusText(JSONObject p, String side) {
        if (p.optInt("ordered") == 1) return PREPARATION.contains(p.optInt("status")) ? "Preparation in progress" : "Confirmed order";
        boolean mine = side.equals(p.optString("turn"));
        return side.equals("buyer") ? (mine ? "Quotation received" : "Waiting for the quotation") : (mine ? "Quote the prices" : "Quotation sent");
    }

    private JSONObject statusCheck(JSONObject q, JSONObject u) {
        JSONObject p = proc(q.optLong("process_id"), u);
        if (p == null || p.optInt("closed") == 1) return fail("No such inquiry");
        String side = side(p, u), key = statusKey(p, side);
        int st = p.optInt("status");
        boolean unseen = p.optInt("seen_" + side, 1) == 0, prep = PREPARATION.contains(st);
        String field = !unseen ? "" : prep ? "update_detection" : side.equals("supplier") && (st == 8 || st == 9) ? "status_for_order" : "status";
        return json("message_type", true, "status", st, "file_control", side.equals(p.optString("turn")), "order_status", p.optInt("ordered") == 1,
                "notify", unseen && !key.isEmpty(), "notify_key", key, "update", unseen, "update_field", field,
                "preparation_started", side.equals("buyer") && st == 11, "preparation_reply", side.equals("buyer") && st == 13);
    }

    /** change_status: the user has now seen the inquiry's state; a first look of the supplier is told to the buyer. */
    private JSONObject changeStatus(JSONObject q, JSONObject u) {
        JSONObject p = proc(q.optLong("process_id"), u);
        if (p == null) return fail("No such inquiry");
        String side = side(p, u);
        int st = p.optInt("status");
        put(p, "seen_" + side, 1);
        if (side.equals("supplier") && st == 1) { put(p, "status", 2); put(p, "seen_buyer", 0); }
        if (side.equals("supplier") && st == 8) put(p, "status", 9);
        if (side.equals("buyer") && st == 4) put(p, "status", 5);
        return ok();
    }

    private JSONObject conversation(JSONObject q, JSONObject u) {
        JSONObject p = proc(q.optLong("process_id"), u), i = t("inquiry_items").get(q.optLong("detail_id"));
        if (p == null || i == null || i.optLong("process_id") != p.optLong("id")) return json("message_type", false, "output", new JSONArray());
        JSONArray a = new JSONArray();
        for (JSONObject n : t("inquiry_notes").where(n -> n.optLong("detail_id") == i.optLong("id")))
            a.put(json("to_id_img", thumb(user(n.optLong("to_id"))), "is_it_file", false, "from_id_us", n.optLong("from_id") == uid(u), "file_ext", "",
                    "file_path", "", "thumb_img", "", "file_name", "", "is_it_img_file", false, "note_itself", n.optString("note"), "last_msg", n.optString("note"),
                    "from_id", n.optLong("from_id"), "date", n.optString("date"), "specifier", n.optInt("specifier"), "from_id_img", thumb(user(n.optLong("from_id")))));
        return json("message_type", true, "output", a);
    }

    private JSONObject addNote(JSONObject q, JSONObject u, String side) {
        JSONObject p = proc(q, u, side), i = t("inquiry_items").get(q.optLong("detail_id"));
        JSONArray a = q.optJSONArray("entered_data");
        if (p == null || i == null || i.optLong("process_id") != p.optLong("id") || a == null) return fail("No such line");
        int n = 0;
        for (int k = 0; k < a.length(); k++) {
            String text = a.optJSONObject(k) == null ? "" : a.optJSONObject(k).optString("note").trim();
            if (text.isEmpty()) continue;
            t("inquiry_notes").insert(json("detail_id", i.optLong("id"), "from_id", uid(u), "to_id", p.optLong(side.equals("buyer") ? "supplier_id" : "buyer_id"),
                    "note", text, "specifier", side.equals("buyer") ? 1 : 2, "date", StubServer.now()));
            put(i, "note", text); put(i, "note_by", side.equals("buyer") ? 1 : 2); put(i, side.equals("buyer") ? "buyer_note_change" : "seller_note_change", 1);
            n++;
        }
        return n == 0 ? fail("The note is empty") : ok();
    }

    private JSONObject priceInfo(JSONObject q, JSONObject u) {
        boolean buyer = "sent_info".equals(q.optString("second_action"));
        JSONObject other = user(q.optLong("user_id"));
        long pid = q.optLong("product_id");
        JSONArray a = new JSONArray();
        if (other != null) for (JSONObject p : t("inquiries").where(p -> p.optLong(buyer ? "buyer_acct" : "supplier_acct") == acct(u)
                && p.optLong(buyer ? "supplier_acct" : "buyer_acct") == acct(other))) {
            JSONObject sup = user(p.optLong("supplier_id")), pr = t("products").get(pid);
            for (JSONObject i : t("inquiry_items").where(i -> i.optLong("process_id") == p.optLong("id") && i.optLong("product_id") == pid && i.optDouble("seller_price", 0) > 0))
                a.put(json("from_to", company(other), "created_at", i.optString("updated"), "name", pr == null ? "" : pr.optString("name"),
                        "model", pr == null ? "" : pr.optString("model"), "currency", sup == null ? "" : sup.optString("currency"), "qty", i.optDouble("qty", 0),
                        "price", i.optDouble("seller_price", 0), "image_link", pr == null ? "" : pr.optString("img_link"), "image_thumb", pr == null ? "" : pr.optString("thumb_link")));
        }
        return json("message_type", true, "match", a);
    }

    /** Removes the inquiry from the user's list; it is dropped once neither side keeps it. */
    private JSONObject deleteInquiry(JSONObject q, JSONObject u) {
        JSONObject p = proc(q.optLong("document_id"), u);
        if (p == null) return fail("No such inquiry");
        String side = side(p, u);
        put(p, "deleted_" + side, 1);
        if (p.optInt("deleted_" + otherSide(side)) == 1 || p.optInt("closed") == 1) {
            for (JSONObject i : t("inquiry_items").where(i -> i.optLong("process_id") == p.optLong("id"))) {
                deleteWhere("inquiry_notes", n -> n.optLong("detail_id") == i.optLong("id"));
                t("inquiry_items").delete(i.optLong("id"));
            }
            t("inquiries").delete(p.optLong("id"));
        }
        return ok();
    }

    // ---- a contact's inquiries, purchases and sales ----

    private JSONObject contactInquiries(JSONObject q, JSONObject u) {
        JSONObject c = user(q.optLong("contact_id"));
        if (c == null) return fail("No such contact");
        long cid = c.optLong("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : t("drafts").where(d -> d.optLong("uid") == acct(u) && d.optLong("to_id") == cid))
            rows.add(inquiryRow("draft", d.optLong("id"), 0, 0, docNo("DR", d), d, c, user(d.optLong("from_id")), "Draft", "go_to_inquiry", "tick_black", "file-pen"));
        for (JSONObject p : t("inquiries").where(p -> p.optInt("closed") == 0 && proc(p.optLong("id"), u) != null && p.optInt("deleted_" + side(p, u)) == 0
                && p.optLong(side(p, u).equals("buyer") ? "supplier_acct" : "buyer_acct") == acct(c))) {
            String side = side(p, u), key;
            int st = p.optInt("status");
            boolean mine = side.equals(p.optString("turn"));
            if (p.optInt("deleted_" + otherSide(side)) == 1) key = "inq_might_deleted";
            else if (PREPARATION.contains(st)) key = "preparation_in_progress";
            else if (p.optInt("ordered") == 1) key = "confirmed_order";
            else if (side.equals("buyer")) key = mine ? "go_to_confirm_order" : "new_inquiry";
            else key = mine ? "go_to_quote_price" : "view_quotation";
            String icon = p.optInt("ordered") == 1 ? "truck-arrow-right" : side.equals("supplier") && mine ? "square-plus" : mine ? "check-double" : "check";
            rows.add(inquiryRow(side.equals("buyer") ? "sent" : "received", p.optLong("id"), 0, 0, docNo("INQ", p), p, c,
                    user(p.optLong("buyer_id")), statusText(p, side), key, p.optInt("seen_" + otherSide(side)) == 1 ? "tick_green" : "tick_grey", icon));
        }
        for (JSONObject f : t("wb_files").where(f -> f.optLong("uid") == acct(u))) {
            JSONObject card = t("custom_users").get(f.optLong("user_card_id"));
            JSONObject g = t("wb_groups").get(f.optLong("belong"));
            if (card != null && g != null && card.optLong("linked_ezinq_uid") == cid && (g.optLong("admin_id") == uid(u) || hasId(g.optJSONArray("shared_with"), uid(u))))
                rows.add(inquiryRow("workbench_counterparty", 0, g.optLong("id"), f.optLong("id"), g.optString("name") + " / " + f.optString("name"), f, c,
                        user(g.optLong("admin_id")), "Workbench file", "go_to_inquiry", "tick_black", "file-pen"));
        }
        return json("message_type", true, "inquiries", new JSONArray(newestFirst(rows, "updated_at")));
    }

    static boolean hasId(JSONArray a, long v) {
        for (int k = 0; a != null && k < a.length(); k++) if (a.optLong(k) == v) return true;
        return false;
    }

    private static JSONObject inquiryRow(String type, long docId, long belong, long fileId, String no, JSONObject r, JSONObject c, JSONObject sender,
                                         String msg, String key, String tick, String icon) {
        return json("type", type, "doc_id", docId, "belong_id", belong, "file_id", fileId, "doc_number", no, "created_at", r.optString("date"),
                "updated_at", r.optString("updated"), "company_name", company(c), "company_person", person(c), "company_thumb", thumb(c),
                "company_img_found", !thumb(c).isEmpty(), "sender_name", person(sender), "sender_thumb", thumb(sender), "status_msg", msg,
                "status_key", key, "status_icon", tick, "status_icon_class", icon);
    }

    /** fetch_purchase / fetch_sale: orders saved from inquiries with an ezinq contact (to_user_id), or from workbench pages with a card (supplier_id). */
    private JSONObject purchaseSale(JSONObject q, JSONObject u, boolean sale) {
        List<JSONObject> rows = new ArrayList<>();
        if (q.has("to_user_id")) {
            JSONObject c = user(q.optLong("to_user_id"));
            if (c != null) for (JSONObject o : newestFirst(t("ez_orders").where(o -> o.optLong(sale ? "supplier_acct" : "buyer_acct") == acct(u) && o.optLong(sale ? "buyer_acct" : "supplier_acct") == acct(c)), "date")) {
                List<JSONObject> items = t("ez_order_items").where(i -> i.optLong("order_id") == o.optLong("id"));
                rows.add(orderRow("ezinq", o, sale ? "SO" : "PO", json("name", company(c), "person", person(c), "thumb", thumb(c), "img_found", !thumb(c).isEmpty()),
                        user(o.optLong("buyer_id")), o.optString("currency"), items, o.optLong("process_id"), c.optLong("id")));
            }
        } else {
            JSONObject card = own("custom_users", q.optLong("supplier_id"), u);
            if (card != null) for (JSONObject o : newestFirst(t("porders").where(o -> o.optLong("uid") == acct(u) && o.optLong("cuser_id") == card.optLong("id")
                    && o.optInt("fromto") == (sale ? 1 : 2)), "date")) {
                JSONObject g = t("wb_groups").get(o.optLong("belong"));
                rows.add(orderRow("porder", o, sale ? "SO" : "PO", json("name", card.optString("company_name").isEmpty() ? card.optString("custom_user_code") : card.optString("company_name"),
                        "person", card.optString("name"), "supplier_code", card.optString("custom_user_code")), g == null ? u : user(g.optLong("admin_id")),
                        g == null ? u.optString("currency") : g.optString("currency"), t("porder_items").where(i -> i.optLong("porder_id") == o.optLong("id")), 0, 0));
            }
        }
        return list(sale ? "sales" : "purchases", Table.page(rows, q));
    }

    private static JSONObject orderRow(String type, JSONObject o, String prefix, JSONObject company, JSONObject sender, String currency, List<JSONObject> items,
                                       long processId, long toId) {
        double total = 0, qty = 0;
        for (JSONObject i : items) { total += i.optDouble("qty", 0) * i.optDouble("price", 0); qty += i.optDouble("qty", 0); }
        return json("type", type, "order_id", o.optLong("id"), "order_no", docNo(prefix, o), "company", company,
                "sender", json("name", person(sender), "thumb", thumb(sender)), "display", json("currency", currency, "total_price", String.valueOf(total),
                "total_item", items.size(), "total_qty", String.valueOf(qty), "created_at", o.optString("date")), "actions", json("can_delete", false),
                "link_data", json("process_id", processId, "batch_no", o.optLong("belong"), "to_id", toId));
    }

    private JSONObject orderLines(JSONObject q, JSONObject u, boolean sale) throws Exception {
        JSONObject o = t("ez_orders").get(q.optLong("order_id"));
        if (o == null || o.optLong(sale ? "supplier_acct" : "buyer_acct") != acct(u)) return fail("No such order");
        return orderLinesJson(t("ez_order_items").where(i -> i.optLong("order_id") == o.optLong("id")), o.optString("currency"), o.optString("date"), q);
    }

    private JSONObject personalOrderLines(JSONObject q, JSONObject u) throws Exception {
        JSONObject o = t("porders").get(q.optLong("order_id"));
        if (o == null || o.optLong("uid") != acct(u)) return fail("No such order");
        JSONObject g = t("wb_groups").get(o.optLong("belong"));
        return orderLinesJson(t("porder_items").where(i -> i.optLong("porder_id") == o.optLong("id")), g == null ? u.optString("currency") : g.optString("currency"), o.optString("date"), q);
    }

    private JSONObject orderLinesJson(List<JSONObject> items, String currency, String date, JSONObject q) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject i : Table.page(items, q)) {
            JSONObject pr = pj(i.optLong("product_id"));
            JSONObject image = json("has_gallery", false, "gallery", new JSONArray());
            JSONObject cols = pr == null ? json("name", json("title", "Name", "name", i.optString("name")), "model", json("title", "Model", "model", i.optString("model")))
                    : pr.optJSONObject("column_data");
            if (pr != null) {
                if (pr.has("main_img_data")) put(image, "main_image", pr.optJSONObject("main_img_data"));
                JSONArray gal = new JSONArray();
                for (int k = 0; k < pr.optJSONArray("gallery_img_data").length(); k++) gal.put(json("img_link", pr.optJSONArray("gallery_img_data").optJSONObject(k).optString("gallery_link")));
                put(image, "gallery", gal); put(image, "has_gallery", gal.length() > 0);
            }
            double qty = i.optDouble("qty", 0), price = i.optDouble("price", 0);
            a.put(json("ids", json("detail_id", i.optLong("id"), "product_id", i.optLong("product_id")), "image", image,
                    "order_data", json("qty", String.valueOf(qty), "price", String.valueOf(price), "currency", currency, "total_price", String.valueOf(qty * price),
                            "note", i.optString("note"), "date", date, "odname", pr == null ? i.optString("name") : t("products").get(i.optLong("product_id")).optString("name"),
                            "odmodel", pr == null ? i.optString("model") : t("products").get(i.optLong("product_id")).optString("model")),
                    "capabilities", json("product_exists", pr != null, "is_deleted_product", pr == null, "marker_cls", ""), "dynamic_columns", cols));
        }
        return json("message_type", true, "num_of_rows", a.length(), "data", a);
    }

    // ---- documents: a single inquiry or a workbench file, with their pages and lines ----

    private JSONObject wbGroup(JSONObject u, long id) {
        JSONObject g = t("wb_groups").get(id);
        return g != null && g.optLong("uid") == acct(u) && (g.optLong("admin_id") == uid(u) || hasId(g.optJSONArray("shared_with"), uid(u))) ? g : null;
    }

    /** The document key a request names, or null if the user has no such document. */
    private String doc(JSONObject q, JSONObject u) {
        if ("batch".equals(q.optString("document_type")) || q.optInt("document_status") == 2)
            return wbGroup(u, q.optLong("batch_id")) == null ? null : "batch:" + q.optLong("batch_id");
        return proc(q.optLong("process_id"), u) == null ? null : "single:" + q.optLong("process_id");
    }

    private boolean canUse(String key, JSONObject u) {
        if (key == null || key.indexOf(':') < 0) return false;
        long id = Long.parseLong(key.substring(key.indexOf(':') + 1));
        return key.startsWith("batch:") ? wbGroup(u, id) != null : proc(id, u) != null;
    }

    /** A document's pages as {id, name, to_id, type}: the inquiry itself, or the workbench file's pages. */
    private List<JSONObject> pages(String key, JSONObject u) {
        long id = Long.parseLong(key.substring(key.indexOf(':') + 1));
        List<JSONObject> out = new ArrayList<>();
        if (key.startsWith("batch:")) {
            for (JSONObject f : t("wb_files").where(f -> f.optLong("belong") == id)) {
                JSONObject c = t("custom_users").get(f.optLong("user_card_id"));
                out.add(json("id", f.optLong("id"), "name", f.optString("name"), "to_id", f.optLong("user_card_id"), "type", c == null ? 0 : c.optInt("user_type")));
            }
        } else {
            JSONObject p = t("inquiries").get(id);
            boolean buyer = side(p, u).equals("buyer");
            long to = p.optLong(buyer ? "supplier_id" : "buyer_id");
            out.add(json("id", id, "name", company(user(to)), "to_id", to, "type", buyer ? 2 : 1));
        }
        return out;
    }

    /** A page's lines as {id, product_id, qty, price, buy}. */
    private List<JSONObject> pageLines(String key, long pageId) {
        List<JSONObject> out = new ArrayList<>();
        if (key.startsWith("batch:")) {
            for (JSONObject i : t("wb_items").where(i -> i.optLong("file_id") == pageId && t("products").get(i.optLong("product_id")) != null)) {
                double buy = 0;
                for (JSONObject r : t("item_suppliers").where(r -> r.optLong("item_id") == i.optLong("id"))) {
                    JSONObject c = t("cuser_connect").get(r.optLong("conn_id"));
                    if (c != null) buy = c.optDouble("price", 0);
                }
                out.add(json("id", i.optLong("id"), "product_id", i.optLong("product_id"), "qty", i.optDouble("qty", 0), "price", i.optDouble("price", 0), "buy", buy));
            }
        } else for (JSONObject i : lines(pageId))
            out.add(json("id", i.optLong("id"), "product_id", i.optLong("product_id"), "qty", i.optDouble("qty", 0), "price", i.optDouble("seller_price", 0),
                    "buy", i.optDouble("seller_price", 0)));
        return out;
    }

    /** Per unit of a product: cbm (from the carton's sizes over per_pack, as FormatValue.getCbm), net and gross. */
    private static double[] unit(JSONObject p) {
        int per = Math.max(1, p.optInt("per_pack"));
        return new double[]{cbm(p.optString("size_unit"), p.optDouble("length", 0), p.optDouble("width", 0), p.optDouble("height", 0)) / per,
                p.optDouble("net", 0) / per, p.optDouble("gross", 0) / per};
    }

    private static double cbm(String unit, double l, double w, double h) {
        return l * w * h / (unit.equals("mm") ? 1e9 : unit.equals("m") ? 1 : 1e6);
    }

    private static String dec(double d) { return new java.math.BigDecimal(d).setScale(4, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    // ---- packing lists ----

    private JSONObject packList(long id, JSONObject u) {
        JSONObject l = t("packing_lists").get(id);
        return l != null && canUse(l.optString("doc"), u) ? l : null;
    }

    private JSONObject box(long id, JSONObject u) {
        JSONObject b = t("pack_boxes").get(id);
        return b != null && packList(b.optLong("pack_id"), u) != null ? b : null;
    }

    private List<JSONObject> boxItems(long boxId) { return t("pack_items").where(i -> i.optLong("box_id") == boxId); }

    private static JSONObject listJson(JSONObject l) {
        return json("to_company", l.optString("to_company"), "to_id", l.optLong("to_id"), "pack_list_id", l.optLong("id"), "document_id", l.optLong("document_id"),
                "batch_no", l.optLong("batch_no"), "pack_list_date", l.optString("date"), "uploaded_by", l.optLong("uploaded_by"));
    }

    private static double cbmPerCtn(JSONObject b) { return cbm(b.optString("unit"), b.optDouble("length", 0), b.optDouble("width", 0), b.optDouble("height", 0)); }

    private JSONObject itemJson(JSONObject i) {
        JSONObject p = t("products").get(i.optLong("product_id"));
        return json("detail_id", i.optLong("id"), "product_id", i.optLong("product_id"), "name", p == null ? "" : p.optString("name"),
                "model", p == null ? "" : p.optString("model"), "uid", p == null ? 0 : p.optLong("uid"), "cbm_per_product", dec(i.optDouble("cbm", 0)),
                "qty", dec(i.optDouble("qty", 0)), "qty_per_pack", dec(i.optDouble("qty_per_pack", 0)), "img_path", p == null ? "" : p.optString("img_link"),
                "thumb_path", p == null ? "" : p.optString("thumb_link"), "img_name", p == null ? "" : p.optString("img_name"), "unit_net_weight", dec(i.optDouble("unit_net", 0)));
    }

    /** A box as PackingListBoxDetails.getBoxFromJsonObj reads it (numbers as strings). */
    private JSONObject boxJson(JSONObject b) {
        JSONArray items = new JSONArray();
        double qty = 0;
        for (JSONObject i : boxItems(b.optLong("id"))) { items.put(itemJson(i)); qty += i.optDouble("qty", 0); }
        int ctn = b.optInt("ctn_qty");
        return json("detail_id", b.optLong("id"), "pack_id", b.optLong("pack_id"), "edited_by", b.optLong("edited_by"), "ctn_no", b.optString("ctn_no"),
                "ctn_qty", ctn, "net_weight", dec(b.optDouble("net", 0)), "gross_weight", dec(b.optDouble("gross", 0)), "length", dec(b.optDouble("length", 0)),
                "width", dec(b.optDouble("width", 0)), "height", dec(b.optDouble("height", 0)), "measure_unit", b.optString("unit", "cm"),
                "cbm_per_ctn", dec(cbmPerCtn(b)), "box_total_gross", dec(b.optDouble("gross", 0) * ctn), "box_total_cbm", dec(cbmPerCtn(b) * ctn),
                "box_total_qty", dec(qty), "product_info", items);
    }

    private JSONObject boxReply(JSONObject b) { return json("message_type", true, "new_box_data", json("box_detail_arr", boxJson(b))); }

    private JSONObject packingListPage(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        if ("container_list_btn".equals(q.optString("sub_tab"))) {
            JSONArray a = new JSONArray();
            for (JSONObject c : t("containers").where(c -> key.equals(c.optString("doc")))) a.put(containerJson(c));
            return json("message_type", true, "output", a);
        }
        JSONArray a = new JSONArray();
        for (JSONObject l : t("packing_lists").where(l -> key.equals(l.optString("doc")))) a.put(listJson(l));
        return a.length() == 0 ? fail("No packing list") : json("message_type", true, "output", a);
    }

    private JSONObject newPackingList(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        long pageId = q.optLong("process_id");
        JSONObject page = key == null ? null : pages(key, u).stream().filter(f -> f.optLong("id") == pageId).findFirst().orElse(null);
        if (page == null) return fail("No such file");
        if (!t("packing_lists").where(l -> key.equals(l.optString("doc")) && l.optLong("document_id") == pageId).isEmpty())
            return fail("This file has a packing list already");
        JSONObject l = json("doc", key, "document_id", pageId, "batch_no", key.startsWith("batch:") ? q.optLong("batch_id") : 0, "to_id", page.optLong("to_id"),
                "to_company", page.optString("name"), "uploaded_by", uid(u), "date", StubServer.now());
        t("packing_lists").insert(l);
        JSONObject r = listJson(l);
        put(r, "message_type", true);
        return r;
    }

    private void deleteBox(long boxId) {
        deleteWhere("pack_items", i -> i.optLong("box_id") == boxId);
        deleteWhere("container_loads", c -> c.optLong("box_id") == boxId);
        t("pack_boxes").delete(boxId);
    }

    private JSONObject deletePackingList(JSONObject q, JSONObject u) {
        int n = 0;
        for (long id : ids(q.opt("file_ids"))) {
            if (packList(id, u) == null) continue;
            for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == id)) deleteBox(b.optLong("id"));
            t("packing_lists").delete(id);
            n++;
        }
        return n == 0 ? fail("No such packing list") : ok();
    }

    private double packed(String key, long lineId) {
        double d = 0;
        for (JSONObject i : t("pack_items").where(i -> i.optLong("line_id") == lineId)) {
            JSONObject l = t("packing_lists").get(i.optLong("pack_id"));
            if (l != null && key.equals(l.optString("doc"))) d += i.optDouble("qty", 0);
        }
        return d;
    }

    private JSONObject itemsToPack(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        long pageId = q.optLong("process_id");
        String name = pages(key, u).stream().filter(f -> f.optLong("id") == pageId).map(f -> f.optString("name")).findFirst().orElse("");
        JSONArray a = new JSONArray();
        for (JSONObject i : pageLines(key, pageId)) {
            JSONObject p = t("products").get(i.optLong("product_id"));
            double done = packed(key, i.optLong("id"));
            long boxes = t("pack_items").where(x -> x.optLong("line_id") == i.optLong("id") && t("packing_lists").get(x.optLong("pack_id")) != null
                    && key.equals(t("packing_lists").get(x.optLong("pack_id")).optString("doc"))).size();
            a.put(json("company", name, "name", p.optString("name"), "model", p.optString("model"), "image", p.optString("thumb_link"),
                    "found", !p.optString("thumb_link").isEmpty(), "value", i.optLong("id"), "product_id", p.optLong("id"), "selected", false,
                    "qty", i.optDouble("qty", 0), "leftover", Math.max(0, i.optDouble("qty", 0) - done), "packed_qty", done, "occurance", boxes,
                    "spec_user_qty", i.optDouble("qty", 0)));
        }
        return json("message_type", true, "output", a);
    }

    /** Puts the items {detail_id (a document line), qty} into the box; null if all fit, else the failure. */
    private JSONObject packInto(JSONObject b, JSONObject l, JSONArray items) {
        List<JSONObject> lines = pageLines(l.optString("doc"), l.optLong("document_id"));
        List<JSONObject> add = new ArrayList<>();
        for (int k = 0; items != null && k < items.length(); k++) {
            JSONObject e = items.optJSONObject(k);
            JSONObject line = e == null ? null : lines.stream().filter(x -> x.optLong("id") == e.optLong("detail_id")).findFirst().orElse(null);
            double qty = e == null ? 0 : num(e.opt("qty"));
            if (line == null || qty <= 0) return fail("No such item");
            if (qty > line.optDouble("qty", 0) - packed(l.optString("doc"), line.optLong("id")) + 1e-9) return fail("The quantity is more than what is left");
            if (b.has("id") && !t("pack_items").where(i -> i.optLong("box_id") == b.optLong("id") && i.optLong("line_id") == line.optLong("id")).isEmpty())
                return fail("This product is in the box already");
            double[] un = unit(t("products").get(line.optLong("product_id")));
            add.add(json("pack_id", l.optLong("id"), "line_id", line.optLong("id"), "product_id", line.optLong("product_id"), "qty", qty, "cbm", un[0], "unit_net", un[1]));
        }
        if (add.isEmpty()) return fail("Select the items to pack");
        if (!b.has("id")) {
            JSONObject p = t("products").get(add.get(0).optLong("product_id"));
            put(b, "length", p.optDouble("length", 0)); put(b, "width", p.optDouble("width", 0)); put(b, "height", p.optDouble("height", 0));
            put(b, "unit", p.optString("size_unit").isEmpty() ? "cm" : p.optString("size_unit")); put(b, "net", p.optDouble("net", 0)); put(b, "gross", p.optDouble("gross", 0));
            t("pack_boxes").insert(b);
        }
        for (JSONObject i : add) { put(i, "box_id", b.optLong("id")); put(i, "qty_per_pack", i.optDouble("qty") / Math.max(1, b.optInt("ctn_qty"))); t("pack_items").insert(i); }
        return null;
    }

    private JSONObject addNewBox(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        int n = q.optInt("box_qty");
        List<JSONObject> ls = t("packing_lists").where(l -> l.optString("doc").equals(key) && l.optLong("document_id") == q.optLong("process_id"));
        if (key == null || ls.isEmpty() || n < 1) return fail("No such packing list");
        JSONObject b = json("pack_id", ls.get(0).optLong("id"), "ctn_no", "", "ctn_qty", n, "edited_by", uid(u));
        JSONObject f = packInto(b, ls.get(0), q.optJSONArray("new_box_items"));
        return f != null ? f : boxReply(b);
    }

    private JSONObject addToBox(JSONObject q, JSONObject u) {
        JSONObject b = box(q.optLong("box_id"), u);
        if (b == null) return fail("No such box");
        JSONObject f = packInto(b, t("packing_lists").get(b.optLong("pack_id")), q.optJSONArray("items_to_add"));
        return f != null ? f : boxReply(b);
    }

    private JSONObject packingBoxes(JSONObject q, JSONObject u) {
        JSONObject l = packList(q.optLong("pack_id"), u);
        if (l == null) return fail("No such packing list");
        JSONArray a = new JSONArray();
        for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == l.optLong("id"))) a.put(json("box_exist", true, "box", boxJson(b)));
        return json("message_type", true, "data", a);
    }

    private JSONObject deletePackingItems(JSONObject q, JSONObject u) {
        List<Long> items = ids(q.opt("item_ids_to_delete"));
        int n = 0;
        for (long boxId : ids(q.opt("box_ids"))) {
            if (box(boxId, u) == null) continue;
            for (JSONObject i : boxItems(boxId)) if (items.contains(i.optLong("id"))) { t("pack_items").delete(i.optLong("id")); n++; }
            if (boxItems(boxId).isEmpty()) deleteBox(boxId);
        }
        return n == 0 ? fail("Select the items to remove") : ok();
    }

    private static boolean numOrEmpty(String v) { return v.isEmpty() || v.matches("-?\\d+(\\.\\d+)?"); }

    private JSONObject updateBox(JSONObject q, JSONObject u) {
        JSONObject b = box(q.optLong("detail_id"), u);
        String[] f = {"ctn_qty", "net_weight", "gross_weight", "length", "width", "height"};
        if (b == null) return fail("No such box");
        for (String k : f) if (!numOrEmpty(q.optString(k).trim())) return fail("Not a number");
        int ctn = (int) num(q.optString("ctn_qty"));
        if (ctn < 1) return fail("The carton quantity must be above 0");
        put(b, "ctn_qty", ctn); put(b, "net", num(q.optString("net_weight"))); put(b, "gross", num(q.optString("gross_weight")));
        put(b, "length", num(q.optString("length"))); put(b, "width", num(q.optString("width"))); put(b, "height", num(q.optString("height")));
        put(b, "unit", q.optString("measure_unit", "cm")); put(b, "ctn_no", q.optString("ctn_no").trim()); put(b, "edited_by", uid(u));
        for (JSONObject i : boxItems(b.optLong("id"))) put(i, "qty_per_pack", i.optDouble("qty", 0) / ctn);
        return boxReply(b);
    }

    private JSONObject updateBoxProduct(JSONObject q, JSONObject u) {
        JSONObject i = t("pack_items").get(q.optLong("detail_id"));
        JSONObject b = i == null ? null : box(i.optLong("box_id"), u);
        if (b == null) return fail("No such item");
        for (String k : new String[]{"qty", "qty_per_pack", "cbm", "unit_net_weight"}) if (!numOrEmpty(q.optString(k).trim())) return fail("Not a number");
        double qty = num(q.optString("qty"));
        if (qty <= 0) return fail("The quantity must be above 0");
        JSONObject l = t("packing_lists").get(b.optLong("pack_id"));
        JSONObject line = pageLines(l.optString("doc"), l.optLong("document_id")).stream().filter(x -> x.optLong("id") == i.optLong("line_id")).findFirst().orElse(null);
        if (line != null && qty > line.optDouble("qty", 0) - packed(l.optString("doc"), line.optLong("id")) + i.optDouble("qty", 0) + 1e-9)
            return fail("The quantity is more than what is left");
        put(i, "qty", qty); put(i, "qty_per_pack", num(q.optString("qty_per_pack"))); put(i, "cbm", num(q.optString("cbm"))); put(i, "unit_net", num(q.optString("unit_net_weight")));
        put(b, "edited_by", uid(u));
        return boxReply(b);
    }

    private JSONObject boxErrors(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        JSONArray a = new JSONArray();
        for (JSONObject l : t("packing_lists").where(l -> key.equals(l.optString("doc"))))
            for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == l.optLong("id"))) {
                boolean[] miss = {b.optInt("ctn_qty") <= 0, b.optDouble("length", 0) <= 0, b.optDouble("width", 0) <= 0, b.optDouble("height", 0) <= 0, b.optDouble("gross", 0) <= 0};
                int n = 0;
                for (boolean m : miss) if (m) n++;
                if (n > 0) a.put(json("box_id", b.optLong("id"), "document_id", l.optLong("document_id"), "ctn_qty", miss[0], "length", miss[1], "width", miss[2],
                        "height", miss[3], "gross_weight", miss[4], "each_box_total_error", n));
            }
        return json("message_type", true, "data", a);
    }

    // ---- containers ----

    private static JSONObject containerJson(JSONObject c) {
        return json("container_id", c.optLong("id"), "container_no", c.optString("container_no"), "document_status", c.optInt("document_status"),
                "document_id", c.optLong("document_id"), "batch_no", c.optLong("batch_no"), "order_type", c.optInt("order_type"));
    }

    private JSONObject container(long id, JSONObject u) {
        JSONObject c = t("containers").get(id);
        return c != null && canUse(c.optString("doc"), u) ? c : null;
    }

    private JSONObject billsOfLading(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        JSONArray a = new JSONArray();
        if (key != null) for (JSONObject b : t("bills").where(b -> key.equals(b.optString("doc"))))
            a.put(json("detail_id", b.optLong("id"), "document_id", b.optLong("document_id"), "batch_no", b.optLong("batch_no"), "bl_no", b.optString("bl_no"),
                    "ship_name", b.optString("ship_name"), "bl_date", b.optString("bl_date"), "file_detail_id", "", "doc_exist", false, "thumb_link", "",
                    "file_link", "", "is_it_image", false));
        return a.length() == 0 ? fail("No bill of lading") : json("message_type", true, "bl_info", a);
    }

    /** save_new_container (new_bl_array holds new bills) and save_more_container (it holds the id of an existing bill). */
    private JSONObject saveContainers(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        JSONArray bls = q.optJSONArray("new_bl_array"), cons = q.optJSONArray("new_container_array");
        if (key == null || cons == null || cons.length() == 0) return fail("No such document");
        long batch = key.startsWith("batch:") ? q.optLong("batch_id") : 0, docId = q.optLong("process_id");
        long bl = 0;
        for (int k = 0; bls != null && k < bls.length(); k++) {
            JSONObject b = bls.optJSONObject(k);
            if (b == null) { JSONObject e = t("bills").get(bls.optLong(k)); if (e != null && key.equals(e.optString("doc"))) bl = e.optLong("id"); continue; }
            if (b.optString("bl_no").trim().isEmpty()) return fail("The bill of lading number is required");
            bl = t("bills").insert(json("doc", key, "document_id", docId, "batch_no", batch, "bl_no", b.optString("bl_no").trim(), "ship_name", b.optString("ship_name").trim(),
                    "bl_date", b.optString("bl_date").trim()));
        }
        if (bl == 0) { List<JSONObject> any = t("bills").where(b -> key.equals(b.optString("doc"))); if (any.isEmpty()) return fail("A bill of lading is required"); bl = any.get(0).optLong("id"); }
        JSONArray out = new JSONArray();
        for (int k = 0; k < cons.length(); k++) {
            JSONObject c = cons.optJSONObject(k);
            String no = c == null ? "" : c.optString("container_no").trim();
            if (no.isEmpty()) return fail("The container number is required");
            if (!t("containers").where(x -> key.equals(x.optString("doc")) && x.optString("container_no").equalsIgnoreCase(no)).isEmpty())
                return StubServer.duplicate("This container number exists");
            JSONObject r = json("doc", key, "bl_id", bl, "container_no", no, "container_type", c.optInt("container_type", 1), "load_date", c.optString("load_date"),
                    "document_status", q.optInt("document_status"), "document_id", docId, "batch_no", batch, "order_type", q.optInt("order_type"));
            t("containers").insert(r);
            out.put(containerJson(r));
        }
        return json("message_type", true, "output", out);
    }

    private JSONObject deleteContainer(JSONObject q, JSONObject u) {
        int n = 0;
        for (long id : ids(q.opt("con_numbers"))) {
            if (container(id, u) == null) continue;
            deleteWhere("container_loads", l -> l.optLong("container_id") == id);
            t("containers").delete(id);
            n++;
        }
        return n == 0 ? fail("No such container") : ok();
    }

    private double loaded(long boxId) { return sum(t("container_loads").where(l -> l.optLong("box_id") == boxId), "qty"); }

    private JSONObject loadJson(JSONObject load) {
        JSONObject b = t("pack_boxes").get(load.optLong("box_id")), l = t("packing_lists").get(b.optLong("pack_id"));
        double n = load.optDouble("qty", 0), cbm = cbmPerCtn(b);
        JSONArray items = new JSONArray();
        for (JSONObject i : boxItems(b.optLong("id"))) {
            JSONObject p = t("products").get(i.optLong("product_id"));
            items.put(json("product_id", i.optLong("product_id"), "detail_id", i.optLong("id"), "uid", p == null ? 0 : p.optLong("uid"), "name", p == null ? "" : p.optString("name"),
                    "model", p == null ? "" : p.optString("model"), "cbm_per_product", i.optDouble("cbm", 0), "img_path", p == null ? "" : p.optString("img_link"),
                    "thumb_path", p == null ? "" : p.optString("thumb_link"), "img_name", p == null ? "" : p.optString("img_name"),
                    "qty", i.optDouble("qty_per_pack", 0) * n, "qty_per_pack", i.optDouble("qty_per_pack", 0), "unit_net_weight", i.optDouble("unit_net", 0)));
        }
        return json("container_detail_id", load.optLong("id"), "box_detail_id", b.optLong("id"), "packing_list_id", b.optLong("pack_id"), "edited_by", load.optLong("edited_by"),
                "to_company", l.optString("to_company"), "ctn_no", b.optString("ctn_no"), "ctn_qty", b.optInt("ctn_qty"), "net_weight", b.optDouble("net", 0),
                "gross_weight", b.optDouble("gross", 0), "loaded", n, "left_load", b.optInt("ctn_qty") - loaded(b.optLong("id")), "length", b.optDouble("length", 0),
                "width", b.optDouble("width", 0), "height", b.optDouble("height", 0), "measure_unit", b.optString("unit", "cm"),
                "total_gross_loaded", b.optDouble("gross", 0) * n, "cbm_per_ctn", cbm, "total_cbm_loaded", cbm * n, "total_num_of_product_type", items.length(),
                "product_data", items);
    }

    private static JSONObject loadsJson(List<JSONObject> loads) {
        return json("box", json("box_data_arr", new JSONArray(loads)));
    }

    private JSONObject containerItems(JSONObject q, JSONObject u) {
        JSONObject c = container(q.optLong("container_id"), u);
        List<JSONObject> loads = new ArrayList<>();
        if (c != null) for (JSONObject l : t("container_loads").where(l -> l.optLong("container_id") == c.optLong("id")))
            if (t("pack_boxes").get(l.optLong("box_id")) != null) loads.add(loadJson(l));
        return json("message_type", c != null, "box_exist", !loads.isEmpty(), "box", json("box_data_arr", new JSONArray(loads)));
    }

    private JSONObject leftJson(JSONObject b) {
        double left = b.optInt("ctn_qty") - loaded(b.optLong("id"));
        return json("box_id", b.optLong("id"), "left_qty", left, "left_gross", left * b.optDouble("gross", 0), "left_cbm", left * cbmPerCtn(b));
    }

    private JSONObject boxesToLoad(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        JSONArray out = new JSONArray();
        for (JSONObject l : t("packing_lists").where(l -> key.equals(l.optString("doc")))) {
            JSONArray boxes = new JSONArray();
            for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == l.optLong("id"))) {
                JSONObject left = leftJson(b);
                JSONArray ps = new JSONArray();
                for (JSONObject i : boxItems(b.optLong("id"))) {
                    JSONObject p = t("products").get(i.optLong("product_id"));
                    if (p != null) ps.put(json("detail_id", i.optLong("id"), "product_id", p.optLong("id"), "thumb_img", p.optString("thumb_link"), "name", p.optString("name"),
                            "model", p.optString("model")));
                }
                boxes.put(json("box_id", b.optLong("id"), "left_load", left.optDouble("left_qty"), "ctn_no", b.optString("ctn_no"), "ctn_qty", b.optInt("ctn_qty"),
                        "packing_list_id", l.optLong("id"), "left_gross", left.optDouble("left_gross"), "cbm_per_ctn", cbmPerCtn(b), "left_cbm", left.optDouble("left_cbm"),
                        "left_exist", left.optDouble("left_qty") > 0, "product_data", ps));
            }
            out.put(json("pack_list_id", l.optLong("id"), "document_id", l.optLong("document_id"), "uploaded_by", l.optLong("uploaded_by"),
                    "pack_list_date", l.optString("date"), "pack_list_to_company", l.optString("to_company"), "box_data", boxes));
        }
        return json("message_type", true, "output", out);
    }

    /** add_new_to_container (items_to_add, items_to_update_qty) and update_container_box_qty (items_to_update_qty): cartons of a box loaded into the container. */
    private JSONObject loadBoxes(JSONObject q, JSONObject u) {
        JSONObject c = container(q.optLong("container_id"), u);
        if (c == null) return fail("No such container");
        JSONArray add = q.optJSONArray("items_to_add"), upd = q.optJSONArray("items_to_update_qty");
        boolean total = q.optString("action").equals("update_container_box_qty");
        List<Object[]> work = new ArrayList<>();
        for (JSONArray a : new JSONArray[]{add, upd})
            for (int k = 0; a != null && k < a.length(); k++) {
                JSONObject e = a.optJSONObject(k);
                JSONObject b = e == null ? null : t("pack_boxes").get(e.optLong("box_id"));
                JSONObject l = b == null ? null : t("packing_lists").get(b.optLong("pack_id"));
                if (l == null || !l.optString("doc").equals(c.optString("doc"))) return fail("No such box");
                JSONObject load = a == upd ? t("container_loads").get(e.optLong("container_detail_id")) : null;
                if (load == null) for (JSONObject x : t("container_loads").where(x -> x.optLong("container_id") == c.optLong("id") && x.optLong("box_id") == b.optLong("id"))) load = x;
                double qty = num(e.opt("qty")), was = load == null ? 0 : load.optDouble("qty", 0);
                if (qty <= 0 || qty > b.optInt("ctn_qty") - loaded(b.optLong("id")) + (a == upd && total ? was : 0) + 1e-9) return fail("The quantity is more than what is left");
                work.add(new Object[]{b, load, a == upd && total ? qty : was + qty});
            }
        if (work.isEmpty()) return fail("Select the boxes to load");
        List<JSONObject> added = new ArrayList<>(), updated = new ArrayList<>(), addedLeft = new ArrayList<>(), updatedLeft = new ArrayList<>();
        for (Object[] w : work) {
            JSONObject b = (JSONObject) w[0], load = (JSONObject) w[1];
            boolean isNew = load == null;
            if (isNew) { load = json("container_id", c.optLong("id"), "box_id", b.optLong("id")); t("container_loads").insert(load); }
            put(load, "qty", (double) w[2]); put(load, "edited_by", uid(u));
            (isNew ? added : updated).add(loadJson(load));
            (isNew ? addedLeft : updatedLeft).add(leftJson(b));
        }
        return json("message_type", true, "container_loaded_box_data", loadsJson(added), "table_data", new JSONArray(addedLeft), "updated_count", updated.size(),
                "updated_container_loaded_box_data", loadsJson(updated), "updated_table_data", new JSONArray(updatedLeft));
    }

    private JSONObject unloadBoxes(JSONObject q, JSONObject u) {
        JSONObject c = container(q.optLong("container_id"), u);
        if (c == null) return fail("No such container");
        JSONArray left = new JSONArray();
        for (long id : ids(q.opt("items_to_remove"))) {
            JSONObject load = t("container_loads").get(id);
            if (load == null || load.optLong("container_id") != c.optLong("id")) continue;
            t("container_loads").delete(id);
            JSONObject b = t("pack_boxes").get(load.optLong("box_id"));
            if (b != null) left.put(leftJson(b));
        }
        return left.length() == 0 ? fail("Select the boxes to remove") : json("message_type", true, "table_data", left);
    }

    private JSONObject export(JSONObject q, JSONObject u, boolean containers) {
        String key = doc(q, u);
        if (key == null) return json("message_type", false, "message_key", "problem");
        List<List<String>> rows = new ArrayList<>();
        boolean images = q.optInt("image_selection") == 1;
        rows.add(new ArrayList<>(List.of(containers ? "Container" : "Packing list", "CTN no", "Cartons", "Model", "Name", "Qty", "Qty per carton", "Gross per carton", "CBM per carton")));
        if (images) rows.get(0).add("Image");
        for (JSONObject l : t("packing_lists").where(l -> key.equals(l.optString("doc"))))
            for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == l.optLong("id"))) {
                List<String[]> where = new ArrayList<>();
                if (!containers) where.add(new String[]{l.optString("to_company"), String.valueOf(b.optInt("ctn_qty"))});
                else for (JSONObject ld : t("container_loads").where(x -> x.optLong("box_id") == b.optLong("id"))) {
                    JSONObject c = t("containers").get(ld.optLong("container_id"));
                    if (c != null) where.add(new String[]{c.optString("container_no"), dec(ld.optDouble("qty", 0))});
                }
                for (String[] w : where) for (JSONObject i : boxItems(b.optLong("id"))) {
                    JSONObject p = t("products").get(i.optLong("product_id"));
                    List<String> r = new ArrayList<>(List.of(w[0], b.optString("ctn_no"), w[1], p == null ? "" : p.optString("model"), p == null ? "" : p.optString("name"),
                            dec(i.optDouble("qty_per_pack", 0) * num(w[1])), dec(i.optDouble("qty_per_pack", 0)), dec(b.optDouble("gross", 0)), dec(cbmPerCtn(b))));
                    if (images) r.add(p == null || p.optString("img_link").isEmpty() ? "" : s.baseUrl() + p.optString("img_link"));
                    rows.add(r);
                }
            }
        if (rows.size() == 1) return json("message_type", false, "message_key", containers ? "no_container" : "no_box_warning");
        String format = q.optString("export_format");
        String name = (containers ? "containers_" : "packing_list_") + System.currentTimeMillis() + ("excel".equals(format) ? ".xls" : ".pdf");
        JSONObject d = s.addDownload(u, containers ? "Container export" : "Packing list export", name, StubServer.exportFile(format, rows));
        return json("message_type", true, "file_path", d.optString("path"));
    }

    // ---- accounts ----

    private double paid(String key, long pageId) {
        return sum(t("payments").where(p -> key.equals(p.optString("doc")) && p.optLong("process_id") == pageId), "amount");
    }

    private JSONObject budget(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        JSONArray a = new JSONArray();
        for (JSONObject page : pages(key, u)) {
            double qty = 0, est = 0, buy = 0, sell = 0, net = 0, gross = 0, cbm = 0, ctn = 0;
            for (JSONObject i : pageLines(key, page.optLong("id"))) {
                double n = i.optDouble("qty", 0), un[] = unit(t("products").get(i.optLong("product_id")));
                qty += n; est += un[0] * n; net += un[1] * n; gross += un[2] * n; buy += n * i.optDouble("buy", 0); sell += n * i.optDouble("price", 0);
            }
            for (JSONObject l : t("packing_lists").where(l -> key.equals(l.optString("doc")) && l.optLong("document_id") == page.optLong("id")))
                for (JSONObject b : t("pack_boxes").where(b -> b.optLong("pack_id") == l.optLong("id"))) { ctn += b.optInt("ctn_qty"); cbm += cbmPerCtn(b) * b.optInt("ctn_qty"); }
            double paid = paid(key, page.optLong("id"));
            a.put(json("file_name", page.optString("name"), "cbm_total", cbm, "est_cbm_total", est, "ctn_total", ctn, "qty_total", qty, "buying_total", buy,
                    "selling_total", sell, "net_total", net, "gross_total", gross, "paid", paid, "balance", (page.optInt("type") == 2 ? buy : sell) - paid));
        }
        return a.length() == 0 ? fail("No budget") : json("message_type", true, "data", a);
    }

    private JSONObject expenseSummary(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        List<JSONObject> titles = t("expense_titles").where(x -> x.optLong("uid") == acct(u));
        if (key == null || titles.isEmpty()) return fail("No expense title");
        JSONArray a = new JSONArray();
        for (JSONObject x : titles)
            a.put(json("amount", sum(t("expenses").where(e -> key.equals(e.optString("doc")) && e.optLong("title_id") == x.optLong("id")), "amount"),
                    "title_id", x.optLong("id"), "expense_title", x.optString("expense_title")));
        return json("message_type", true, "data", a);
    }

    private JSONObject saveExpenses(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        JSONArray a = q.optJSONArray("expense_array");
        if (key == null || a == null) return fail("No such document");
        int n = 0;
        for (int k = 0; k < a.length(); k++) {
            JSONObject e = a.optJSONObject(k);
            if (e == null || own("expense_titles", e.optLong("title_id"), u) == null || !e.optString("amount").trim().matches("-?\\d+(\\.\\d+)?")) continue;
            t("expenses").insert(json("doc", key, "title_id", e.optLong("title_id"), "amount", num(e.opt("amount")), "info", e.optString("info").trim(),
                    "date", StubServer.now(), "added_by", person(u).isEmpty() ? u.optString("username") : person(u)));
            n++;
        }
        return n == 0 ? fail("Nothing was saved") : ok();
    }

    private JSONObject savePayments(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        JSONArray a = q.optJSONArray("payment_array");
        if (key == null || a == null) return fail("No such document");
        List<JSONObject> pages = pages(key, u);
        int n = 0;
        for (int k = 0; k < a.length(); k++) {
            JSONObject e = a.optJSONObject(k);
            if (e == null || pages.stream().noneMatch(p -> p.optLong("id") == e.optLong("process_id")) || !e.optString("amount").trim().matches("-?\\d+(\\.\\d+)?")) continue;
            t("payments").insert(json("doc", key, "process_id", e.optLong("process_id"), "amount", num(e.opt("amount")), "info", e.optString("info").trim(),
                    "date", e.optString("date").trim().isEmpty() ? StubServer.now() : e.optString("date").trim()));
            n++;
        }
        return n == 0 ? fail("Nothing was saved") : ok();
    }

    private JSONObject paymentSummary(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        JSONArray a = new JSONArray();
        for (JSONObject page : pages(key, u)) {
            double total = 0;
            for (JSONObject i : pageLines(key, page.optLong("id"))) total += i.optDouble("qty", 0) * i.optDouble(page.optInt("type") == 2 ? "buy" : "price", 0);
            double paid = paid(key, page.optLong("id"));
            a.put(json("process_id", page.optLong("id"), "company", page.optString("name"), "total_bought", total, "total_paid", paid, "balance", total - paid));
        }
        return a.length() == 0 ? fail("No payment") : json("message_type", true, "data", a);
    }

    private JSONObject accountJson(String table, JSONObject r, JSONObject u) {
        switch (table) {
            case "expenses": {
                JSONObject x = t("expense_titles").get(r.optLong("title_id"));
                return json("detail_id", r.optLong("id"), "expense_title", x == null ? "" : x.optString("expense_title"), "amount", r.optDouble("amount", 0),
                        "info", r.optString("info"), "date", r.optString("date"), "added_by", r.optString("added_by"));
            }
            case "payments": {
                String name = pages(r.optString("doc"), u).stream().filter(p -> p.optLong("id") == r.optLong("process_id")).map(p -> p.optString("name")).findFirst().orElse("");
                return json("detail_id", r.optLong("id"), "company", name, "amount", r.optDouble("amount", 0), "info", r.optString("info"), "date", r.optString("date"));
            }
            default:
                return json("detail_id", r.optLong("id"), "sent", r.optDouble("sent", 0), "received", r.optDouble("received", 0), "rate", r.optDouble("rate", 0),
                        "exchange", r.optDouble("exchange", 0), "explanation", r.optString("explanation"), "date", r.optString("date"));
        }
    }

    private JSONObject accountRows(JSONObject q, JSONObject u, String table) {
        String key = doc(q, u);
        if (key == null) return fail("No such document");
        JSONArray a = new JSONArray();
        for (JSONObject r : newestFirst(t(table).where(r -> key.equals(r.optString("doc"))), "date")) a.put(accountJson(table, r, u));
        return a.length() == 0 ? fail("Nothing is recorded") : json("message_type", true, "data", a);
    }

    private JSONObject accountRow(String table, long id, JSONObject u) {
        JSONObject r = t(table).get(id);
        return r != null && canUse(r.optString("doc"), u) ? r : null;
    }

    private JSONObject accountUpdate(JSONObject q, JSONObject u, String table, String field, String value) {
        JSONObject r = accountRow(table, q.optLong("detail_id"), u);
        if (r == null) return fail("No such entry");
        if (field.equals("amount")) { if (!value.matches("-?\\d+(\\.\\d+)?")) return fail("Not a number"); put(r, field, num(value)); }
        else { if (value.length() > 50) return fail("The note is too long"); put(r, field, value); }
        return json("message_type", true, "data", new JSONArray().put(accountJson(table, r, u)));
    }

    private JSONObject accountDelete(JSONObject q, JSONObject u, String table) {
        int n = 0;
        for (long id : ids(q.opt("account_items_to_remove"))) if (accountRow(table, id, u) != null && t(table).delete(id)) n++;
        return n == 0 ? fail("No such entry") : ok();
    }

    private JSONObject saveTransfers(JSONObject q, JSONObject u) {
        String key = doc(q, u);
        JSONArray a = q.optJSONArray("new_transfer_array");
        if (key == null || a == null) return fail("No such document");
        int n = 0;
        for (int k = 0; k < a.length(); k++) {
            JSONObject e = a.optJSONObject(k);
            if (e == null || !numOrEmpty(e.optString("sent").trim()) || e.optString("received").trim().isEmpty() || !numOrEmpty(e.optString("received").trim())
                    || e.optString("rate").trim().isEmpty() || !numOrEmpty(e.optString("rate").trim())) continue;
            double rate = num(e.opt("rate")), received = num(e.opt("received"));
            t("transfers").insert(json("doc", key, "sent", num(e.opt("sent")), "received", received, "rate", rate, "exchange", rate * received,
                    "explanation", e.optString("info").trim(), "date", e.optString("date").trim().isEmpty() ? StubServer.now() : e.optString("date").trim()));
            n++;
        }
        return n == 0 ? fail("Nothing was saved") : ok();
    }

    private JSONObject updateTransfer(JSONObject q, JSONObject u) {
        String col = q.optString("column_name");
        if (!Set.of("sent", "received", "rate", "explanation").contains(col)) return fail("No such field");
        JSONObject r = accountRow("transfers", q.optLong("detail_id"), u);
        String v = q.optString("value").trim();
        if (r == null) return fail("No such transfer");
        if (col.equals("explanation")) { if (v.length() > 50) return fail("The note is too long"); put(r, col, v); }
        else { if (v.isEmpty() || !numOrEmpty(v)) return fail("Not a number"); put(r, col, num(v)); put(r, "exchange", r.optDouble("rate", 0) * r.optDouble("received", 0)); }
        return json("message_type", true, "data", new JSONArray().put(accountJson("transfers", r, u)));
    }

    // ---- the product detail screen ----

    private JSONObject individualProduct(JSONObject q, JSONObject u) throws Exception {
        JSONObject p = own("products", q.optLong("product_id"), u);
        return p == null ? fail("No such product") : json("message_type", true, "num_of_rows", 1, "product_data", new JSONArray().put(ProductSettingsActions.productJson(s, p)));
    }

    private JSONObject connectWord(JSONObject q, JSONObject u) {
        JSONObject p = own("products", q.optLong("product_id"), u), w = own("words", q.optLong("word_tbl_id"), u);
        int col = q.optInt("table_key_id");
        if (p == null || w == null) return fail("No such product or word");
        if (!t("word_connect").where(c -> c.optLong("product_id") == p.optLong("id") && c.optLong("word_id") == w.optLong("id") && c.optInt("column_id") == col).isEmpty())
            return json("message_type", true, "response_code", 2);
        t("word_connect").insert(json("uid", acct(u), "product_id", p.optLong("id"), "word_id", w.optLong("id"), "column_id", col));
        return json("message_type", true, "response_code", 1);
    }

    /** disconnect_word and remove_item_from_cat: removes the product's link rows by their ids. */
    private JSONObject unlinkFromProduct(JSONObject q, JSONObject u, String table, List<Long> ids) {
        List<JSONObject> hit = t(table).where(r -> ids.contains(r.optLong("id")) && r.optLong("uid") == acct(u)
                && (!q.has("product_id") || r.optLong("product_id") == q.optLong("product_id")));
        deleteWhere(table, hit::contains);
        return hit.isEmpty() ? fail("Nothing was removed") : ok();
    }

    private JSONObject connectSupplier(JSONObject q, JSONObject u) {
        JSONObject p = own("products", q.optLong("product_id"), u), c = own("custom_users", q.optLong("tbl_id"), u);
        if (p == null || c == null) return fail("No such product or contact card");
        if (!numOrEmpty(q.optString("price").trim())) return fail("Not a number");
        List<JSONObject> hit = t("cuser_connect").where(r -> r.optLong("product_id") == p.optLong("id") && r.optLong("cuser_id") == c.optLong("id"));
        JSONObject r = hit.isEmpty() ? json("uid", acct(u), "product_id", p.optLong("id"), "cuser_id", c.optLong("id")) : hit.get(0);
        put(r, "cuser_type", c.optInt("user_type", 1)); put(r, "price", num(q.optString("price"))); put(r, "note", q.optString("note").trim()); put(r, "date", StubServer.now());
        if (hit.isEmpty()) t("cuser_connect").insert(r);
        return ok();
    }

    private JSONObject removeSuppliers(JSONObject q, JSONObject u) {
        JSONArray a = q.optJSONArray("tbl_id");
        List<Long> want = new ArrayList<>();
        for (int k = 0; a != null && k < a.length(); k++) if (a.optJSONObject(k) != null) want.add(a.optJSONObject(k).optLong("tbl_id"));
        List<JSONObject> hit = t("cuser_connect").where(r -> want.contains(r.optLong("id")) && r.optLong("uid") == acct(u) && r.optLong("product_id") == q.optLong("product_id"));
        for (JSONObject r : hit) deleteWhere("item_suppliers", x -> x.optLong("conn_id") == r.optLong("id"));
        deleteWhere("cuser_connect", hit::contains);
        return hit.isEmpty() ? fail("Nothing was removed") : ok();
    }
}
