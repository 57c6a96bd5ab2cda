/*
 * Drives the account screens end to end against the stub server. Each test creates a fresh user
 * and workbench file through AccountSteps and seeds expense titles, expenses or payments straight
 * into the server's tables. It then opens the accounts screen and taps through to the expense or
 * payment detail list. Edits go through the shared number and text entry dialogs, and removals go
 * through a row's long-press popup. Every change is checked both on screen and in the server table
 * by the id the seeding helper returned, and the detail screens report changes back through their
 * result when finished.
 */
package com.lantevio.ezinq.accounts;

import static com.lantevio.ezinq.accounts.AccountSteps.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.AccountActivity;
import com.lantevio.ezinq.ui.Activities.ExpenseDetailActivity;
import com.lantevio.ezinq.ui.Activities.PaymentDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The expense and payment entries behind a file's account summaries: listing, correcting and removing them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountEntryDetailTest extends AppTestBase {

    // C-34
    @Test
    public void seeIndividualExpenseEntries() {
        // A unique name per test keeps each user and its rows apart from data other tests leave in
        // the stub server.
        JSONObject me = newUser(uniqueName("c34"));
        AccountSteps.workbenchFile(server, me);
        title(me, "Freight");
        AccountActivity accounts = AccountSectionsTest.openAccounts(me);
        section(accounts, R.id.account_expense_bottomnav_item);
        RecyclerView summary = accounts.findViewById(R.id.account_expense_fragment_recyclerview);
        // With one title and no expenses, the summary still shows exactly one row, for Freight.
        waitFor(() -> shownCount(summary) == 1);
        rowAt(summary, 0).performClick();
        // Tapping a title that has no entries only shows a toast and must not open the detail
        // screen.
        waitForToast(accounts.getString(R.string.no_expense_detail));
        // Intents without a component are set aside first, so the null check below fails only if a
        // real screen was started.
        skipIntentsWithoutComponent(accounts);
        assertNull(shadowOf(accounts).getNextStartedActivity());

        // Adding through the sheet gives the title its first entry, so the same summary row now
        // leads to the detail list.
        menu(accounts, R.id.account_expense_add_menuitem);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.new_expense_amount_et)).setText("25");
        ((EditText) sheet.findViewById(R.id.new_expense_note_et)).setText("first");
        sheet.findViewById(R.id.new_expense_confirm_btn).performClick();
        // The new total must appear in the summary before the row is tapped again; tapping earlier
        // would still hit the empty case.
        waitFor(() -> rowText(summary, 0, R.id.expense_amount).equals("25"));
        rowAt(summary, 0).performClick();
        ExpenseDetailActivity detail = next(accounts, ExpenseDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.account_expense_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // Detail rows carry the title's name and the note typed into the sheet.
        assertEquals("Freight", rowText(list, 0, R.id.expense_detail_title));
        assertEquals("first", rowText(list, 0, R.id.expense_detail_note));
    }

    // C-35
    @Test
    public void correctAnExpenseEntry() {
        JSONObject me = newUser(uniqueName("c35"));
        long[] file = AccountSteps.workbenchFile(server, me);
        // Seeds one 25 expense with note "first" under Freight, keeping its id so the stored row
        // can be read back after the edits.
        long id = expense(file[0], title(me, "Freight"), 25, "first");
        ExpenseDetailActivity detail = openExpenses(me);
        RecyclerView list = detail.findViewById(R.id.account_expense_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // The note and amount fields of a row each open their own entry dialog, and each edit is
        // awaited on screen before the next dialog is opened.
        rowAt(list, 0).findViewById(R.id.expense_detail_note).performClick();
        Dialog note = dialog();
        ((EditText) note.findViewById(R.id.dialog_string_entry)).setText("paid in cash");
        note.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.expense_detail_note).equals("paid in cash"));
        rowAt(list, 0).findViewById(R.id.expense_detail_amount).performClick();
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.dialog_number_entry)).setText("30");
        amount.findViewById(R.id.dialogConfirmNumberEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.expense_detail_amount).equals("30"));
        // The stored amount must change as well as the displayed text, which proves the edit
        // reached the server.
        assertEquals(30.0, server.table("expenses").get(id).optDouble("amount"), 0);
        detail.finish();
        // An edit must be reported to the caller on finish, as a result code plus a refresh flag.
        assertEquals(51, shadowOf(detail).getResultCode());
        assertEquals("1", shadowOf(detail).getResultIntent().getStringExtra("refresh_expense_page"));
    }

    // C-36
    @Test
    public void removeAnExpenseEntry() {
        JSONObject me = newUser(uniqueName("c36"));
        long[] file = AccountSteps.workbenchFile(server, me);
        long freight = title(me, "Freight");
        long gone = expense(file[0], freight, 25, "first");
        // Two entries under one title give the detail list two rows, so the test can check that
        // removal takes only the chosen one.
        expense(file[0], freight, 5, "second");
        ExpenseDetailActivity detail = openExpenses(me);
        RecyclerView list = detail.findViewById(R.id.account_expense_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 2);
        // The order of the two rows isn't fixed, so the row holding "first" is found by its note
        // rather than assumed to be at position 0.
        int position = rowText(list, 0, R.id.expense_detail_note).equals("first") ? 0 : 1;
        rowAt(list, position).performLongClick();
        popupItem(R.id.expense_detail_remove_item_menu).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Only the long-pressed entry is deleted on the server; the other one stays and becomes
        // the first row.
        assertNull(server.table("expenses").get(gone));
        assertEquals("second", rowText(list, 0, R.id.expense_detail_note));
    }

    // C-39
    @Test
    public void seeIndividualPaymentEntries() {
        JSONObject me = newUser(uniqueName("c39"));
        AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = AccountSectionsTest.openAccounts(me);
        section(accounts, R.id.account_payment_bottomnav_item);
        RecyclerView summary = accounts.findViewById(R.id.account_payment_fragment_recyclerview);
        // With no payments, the summary still lists the file's one supplier row, from the
        // workbench file fixture.
        waitFor(() -> shownCount(summary) == 1);
        rowAt(summary, 0).performClick();
        // Tapping that row before any payment exists only shows a toast.
        waitForToast(accounts.getString(R.string.no_payment_data));

        menu(accounts, R.id.account_payment_add_menuitem);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.new_payment_amount_et)).setText("10");
        // No note is entered here, and an amount alone is enough for the payment to be saved and
        // shown.
        sheet.findViewById(R.id.new_payment_confirm_btn).performClick();
        waitFor(() -> rowText(summary, 0, R.id.payment_total_amount).equals("10"));
        rowAt(summary, 0).performClick();
        PaymentDetailActivity detail = next(accounts, PaymentDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.account_payment_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // Detail rows name the supplier the payment was booked against, together with its amount.
        assertEquals("Tab A", rowText(list, 0, R.id.payment_detail_company));
        assertEquals("10", rowText(list, 0, R.id.payment_detail_amount));
    }

    // C-40
    @Test
    public void correctAPaymentEntry() {
        JSONObject me = newUser(uniqueName("c40"));
        long[] file = AccountSteps.workbenchFile(server, me);
        // Seeds a 10 payment under the file's process id, keeping its id for the server check.
        long id = payment(file, 10, "deposit");
        PaymentDetailActivity detail = openPayments(me);
        RecyclerView list = detail.findViewById(R.id.account_payment_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        rowAt(list, 0).findViewById(R.id.payment_detail_note).performClick();
        Dialog note = dialog();
        ((EditText) note.findViewById(R.id.dialog_string_entry)).setText("bank transfer");
        note.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.payment_detail_note).equals("bank transfer"));
        rowAt(list, 0).findViewById(R.id.payment_detail_amount).performClick();
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.dialog_number_entry)).setText("14");
        amount.findViewById(R.id.dialogConfirmNumberEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.payment_detail_amount).equals("14"));
        assertEquals(14.0, server.table("payments").get(id).optDouble("amount"), 0);
        detail.finish();
        // The payment detail screen finishes with its own result code, different from the expense
        // screen's, and no extra is checked here.
        assertEquals(52, shadowOf(detail).getResultCode());
    }

    // C-41
    @Test
    public void removeAPaymentEntry() {
        JSONObject me = newUser(uniqueName("c41"));
        long[] file = AccountSteps.workbenchFile(server, me);
        long id = payment(file, 10, "deposit");
        PaymentDetailActivity detail = openPayments(me);
        RecyclerView list = detail.findViewById(R.id.account_payment_detail_activity_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.payment_detail_remove_item_menu).performClick();
        // Removing the only entry leaves an empty list while the screen stays open.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertNull(server.table("payments").get(id));
        detail.finish();
        // Removal counts as a change just like an edit, so the same result code comes back on
        // finish.
        assertEquals(52, shadowOf(detail).getResultCode());
    }

    // ---- helpers ----

    private static ExpenseDetailActivity openExpenses(JSONObject me) {
        // Opens the expense section and taps the first summary row, so callers must seed an entry
        // first, since a title with none opens no detail screen.
        AccountActivity accounts = AccountSectionsTest.openAccounts(me);
        section(accounts, R.id.account_expense_bottomnav_item);
        RecyclerView summary = accounts.findViewById(R.id.account_expense_fragment_recyclerview);
        waitFor(() -> shownCount(summary) > 0);
        rowAt(summary, 0).performClick();
        return next(accounts, ExpenseDetailActivity.class);
    }

    /**
     * Same path for payments: the first summary row must already have a payment, because an empty
     * one only shows a toast.
     */
    private static PaymentDetailActivity openPayments(JSONObject me) {
        AccountActivity accounts = AccountSectionsTest.openAccounts(me);
        section(accounts, R.id.account_payment_bottomnav_item);
        RecyclerView summary = accounts.findViewById(R.id.account_payment_fragment_recyclerview);
        waitFor(() -> shownCount(summary) > 0);
        rowAt(summary, 0).performClick();
        return next(accounts, PaymentDetailActivity.class);
    }

    /**
     * Inserts an expense title owned by the user's id straight into the server table and returns
     * its row id.
     */
    private static long title(JSONObject me, String name) {
        return server.table("expense_titles").insert(StubServer.json("uid", me.optLong("id"), "expense_title", name));
    }

    /**
     * The doc key, "batch:" plus the file's group id, ties the expense to the workbench file, and
     * title_id ties it to a title row.
     */
    private static long expense(long group, long title, double amount, String note) {
        return server.table("expenses").insert(StubServer.json("doc", "batch:" + group, "title_id", title, "amount", amount, "info", note,
                "date", StubServer.now(), "added_by", "Ada Lee"));
    }

    /**
     * Payments use file[0] for the doc key like expenses and file[1] as process_id, the same pair
     * the payment add sheet stores.
     */
    private static long payment(long[] file, double amount, String note) {
        return server.table("payments").insert(StubServer.json("doc", "batch:" + file[0], "process_id", file[1], "amount", amount,
                "info", note, "date", StubServer.now()));
    }

}
