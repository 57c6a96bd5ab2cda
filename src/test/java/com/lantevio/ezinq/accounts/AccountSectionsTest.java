/*
 * Drives the accounts screen of a workbench file end to end on Robolectric, against rows put
 * straight into the stub server's tables. Each test makes a new user and a workbench file, opens
 * the accounts screen through the login, Workbench tab and file screen, then picks a section from
 * its bottom bar and checks the rows, totals and saved server rows. The file from
 * AccountSteps.workbenchFile is a pair of ids: the first one makes the "batch:" doc key of
 * expense, payment and transfer rows, and the second is the process id a payment points at.
 * Asynchronous replies are awaited by polling, except where a test must look at the screen before
 * a reply comes back.
 */
package com.lantevio.ezinq.accounts;

import static com.lantevio.ezinq.accounts.AccountSteps.section;
import static com.lantevio.ezinq.accounts.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.AccountActivity;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.WorkbenchFileSectionRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A workbench file's accounts: the sections, the budget, expenses, payments and transfers with their add sheets and row edits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountSectionsTest extends AppTestBase {

    // C-29
    @Test
    public void openADocumentsAccountsAndSwitchSections() {
        // The unique name keeps each test's user apart from the users made by the other tests in
        // the same run.
        JSONObject me = newUser(uniqueName("c29"));
        AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = openAccounts(me);
        // The screen opens on the budget section, so the action bar title is the budget string and
        // the subtitle is the file's name.
        assertEquals(accounts.getString(R.string.account_budget), text(accounts.getWindow().getDecorView(), R.id.action_bar_title));
        assertEquals("Spring order", text(accounts.getWindow().getDecorView(), R.id.action_bar_subtitle));
        section(accounts, R.id.account_transfer_bottomnav_item);
        assertEquals(accounts.getString(R.string.account_transfer), text(accounts.getWindow().getDecorView(), R.id.action_bar_title));
        assertTrue(accounts.findViewById(R.id.account_transfer_fragment_recyclerview) != null);
        // The pack item leaves the accounts screen and hands its own id back as the section to
        // show, in the result extra read below.
        accounts.findViewById(R.id.customfile_pack_item).performClick();
        assertTrue(accounts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        assertEquals(R.id.customfile_pack_item,
                shadowOf(accounts).getResultIntent().getIntExtra(WorkbenchFileSectionRouter.EXTRA_FILE_SECTION, 0));
    }

    @Test
    public void switchSectionsWhileASecondAccountsScreenIsOpen() {
        JSONObject me = newUser(uniqueName("c29"));
        AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = openAccounts(me);
        // A second screen built from the same intent is set up fully, but every step after it
        // drives the first screen, whose title must still follow its own section bar.
        Robolectric.buildActivity(AccountActivity.class, accounts.getIntent()).setup();
        section(accounts, R.id.account_expense_bottomnav_item);
        assertEquals(accounts.getString(R.string.account_expense), text(accounts.getWindow().getDecorView(), R.id.action_bar_title));
        section(accounts, R.id.account_budget_bottomnav_item);
        assertEquals(accounts.getString(R.string.account_budget), text(accounts.getWindow().getDecorView(), R.id.action_bar_title));
    }

    // C-30
    @Test
    public void reviewTheBudgetAndTotalSelectedLines() {
        JSONObject me = newUser(uniqueName("c30"));
        AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = openAccounts(me);
        RecyclerView list = accounts.findViewById(R.id.account_budget_fragment_recyclerview);
        // The file's one budget line is "Tab A" with quantity 10 and a selling total of 30.
        waitFor(() -> shownCount(list) == 1);
        assertEquals("Tab A", rowText(list, 0, R.id.budget_filename_tv));
        assertEquals("10", rowText(list, 0, R.id.budget_qty_tv));
        assertEquals("10", text(accounts.getWindow().getDecorView(), R.id.budget_qty_all_tv));
        assertEquals("30", text(accounts.getWindow().getDecorView(), R.id.budget_selling_all_tv));
        // Unticking the only line drops the quantity total from 10 to 0, so the totals count only
        // ticked lines; check-all ticks it again and the selling total goes back to 30.
        rowAt(list, 0).findViewById(R.id.budget_checkbox).performClick();
        assertEquals("0", text(accounts.getWindow().getDecorView(), R.id.budget_qty_all_tv));
        accounts.findViewById(R.id.budget_checkbox_checkall).performClick();
        assertEquals("30", text(accounts.getWindow().getDecorView(), R.id.budget_selling_all_tv));
    }

    @Test
    public void turnTheScreenWhileTheSectionsLoad() {
        JSONObject me = newUser(uniqueName("c30"));
        long[] file = AccountSteps.workbenchFile(server, me);
        // A transfer row is put in first, so the transfer section has a row to load and an empty
        // list can't pass as a finished load.
        transfer(file[0], "wire");
        // The controller is driven step by step so that the screen's requests go out with their
        // replies still pending.
        ActivityController<AccountActivity> accounts = Robolectric.buildActivity(AccountActivity.class, openAccounts(me).getIntent())
                .create().start().postCreate(null).resume();
        showNow(accounts.get(), R.id.account_transfer_bottomnav_item);
        showNow(accounts.get(), R.id.account_payment_bottomnav_item);
        // The recreate comes while the first budget, transfer and payment requests are unanswered.
        accounts.recreate();
        RecyclerView budget = accounts.get().findViewById(R.id.account_budget_fragment_recyclerview);
        RecyclerView transfers = accounts.get().findViewById(R.id.account_transfer_fragment_recyclerview);
        RecyclerView payments = accounts.get().findViewById(R.id.account_payment_fragment_recyclerview);
        waitFor(() -> count(budget) > 0 && count(transfers) > 0 && count(payments) > 0);
        // All pending replies are let in after the lists fill, so a late reply to a request from
        // before the recreate would show up as an extra row.
        settleReplies();
        // Exactly one row in each list shows that the old screen's replies added nothing to the
        // new one.
        assertEquals(1, count(budget));
        assertEquals("10", text(accounts.get().getWindow().getDecorView(), R.id.budget_qty_all_tv));
        assertEquals(1, count(transfers));
        assertEquals(1, count(payments));
    }

    @Test
    public void leaveTheAccountsWhileTheSectionsLoad() {
        JSONObject me = newUser(uniqueName("c30"));
        long[] file = AccountSteps.workbenchFile(server, me);
        transfer(file[0], "wire");
        AccountActivity first = openAccounts(me);
        ActivityController<AccountActivity> again = Robolectric.buildActivity(AccountActivity.class, first.getIntent())
                .create().start().postCreate(null).resume();
        showNow(again.get(), R.id.account_transfer_bottomnav_item);
        showNow(again.get(), R.id.account_payment_bottomnav_item);
        // The three loading overlays are taken before the screen is destroyed, since the fragments
        // can't be looked up once it is gone.
        List<View> loaders = List.of(loader(again.get(), AccountActivity.accountBudgetFragmentTag),
                loader(again.get(), AccountActivity.accountTransferFragmentTag), loader(again.get(), AccountActivity.accountPaymentFragmentTag));
        again.get().finish();
        again.pause().stop().destroy();
        // Each overlay must end up hidden even though its screen was destroyed before the reply
        // came.
        waitFor(() -> loaders.stream().allMatch(v -> v.getVisibility() == View.GONE));
        // The first screen, opened earlier, still loads its own budget row after the second screen
        // has gone.
        RecyclerView list = first.findViewById(R.id.account_budget_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        assertEquals("Tab A", rowText(list, 0, R.id.budget_filename_tv));
    }

    // C-31
    @Test
    public void reviewExpensesByTitle() {
        JSONObject me = newUser(uniqueName("c31"));
        long[] file = AccountSteps.workbenchFile(server, me);
        // Only Freight gets an expense; Customs stays a title with nothing spent on it.
        long freight = title(me, "Freight");
        title(me, "Customs");
        server.table("expenses").insert(StubServer.json("doc", "batch:" + file[0], "title_id", freight, "amount", 12.5, "info", "",
                "date", StubServer.now(), "added_by", "Ada Lee"));
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_expense_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_expense_fragment_recyclerview);
        // Both titles are listed as rows: Freight with the 12.5 put in above, and Customs with an
        // amount of 0.
        waitFor(() -> shownCount(list) == 2);
        assertEquals("Freight", rowText(list, 0, R.id.expense_title));
        assertEquals("12.5", rowText(list, 0, R.id.expense_amount));
        assertEquals("0", rowText(list, 1, R.id.expense_amount));
        // The warning for having no expense title stays hidden, since titles exist.
        assertEquals(View.GONE, accounts.findViewById(R.id.no_expense_title_warning).getVisibility());
    }

    // C-32
    @Test
    public void addAnExpense() {
        JSONObject me = newUser(uniqueName("c32"));
        long[] file = AccountSteps.workbenchFile(server, me);
        long freight = title(me, "Freight");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_expense_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_expense_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        menu(accounts, R.id.account_expense_add_menuitem);
        Dialog sheet = dialog();
        // The add sheet comes up with the user's only title, Freight, already picked.
        assertEquals("Freight", ((AutoCompleteTextView) sheet.findViewById(R.id.custom_user_list_autocomplete)).getText().toString());
        ((EditText) sheet.findViewById(R.id.new_expense_amount_et)).setText("ten");
        sheet.findViewById(R.id.new_expense_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.enter_numeric_general));
        ((EditText) sheet.findViewById(R.id.new_expense_amount_et)).setText("40");
        ((EditText) sheet.findViewById(R.id.new_expense_note_et)).setText("truck");
        sheet.findViewById(R.id.new_expense_confirm_btn).performClick();
        // The sheet is closed straight after a valid confirm, before the server has replied.
        assertFalse(sheet.isShowing());
        waitFor(() -> rowText(list, 0, R.id.expense_amount).equals("40"));
        // The saved row is found by its doc key and carries the title picked on the sheet and the
        // note typed in.
        JSONObject saved = server.table("expenses").where(e -> e.optString("doc").equals("batch:" + file[0])).get(0);
        assertEquals(freight, saved.optLong("title_id"));
        assertEquals("truck", saved.optString("info"));
    }

    // C-33
    @Test
    public void createANewExpenseTitle() {
        JSONObject me = newUser(uniqueName("c33"));
        AccountSteps.workbenchFile(server, me);
        title(me, "Freight");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_expense_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_expense_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        menu(accounts, R.id.account_expense_add_menuitem);
        Dialog sheet = dialog();
        // The create-title row opens a second dialog for the new title's name, on top of the add
        // sheet.
        sheet.findViewById(R.id.new_expense_create_title_row).performClick();
        Dialog entry = dialog();
        ((EditText) entry.findViewById(R.id.dialog_string_entry)).setText("Insurance");
        entry.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitForToast(accounts.getString(R.string.new_expense_title_success));
        // After the title is made, the add sheet selects it, and the expense list gets a row for
        // it with an amount of 0.
        assertEquals("Insurance", ((AutoCompleteTextView) sheet.findViewById(R.id.custom_user_list_autocomplete)).getText().toString());
        waitFor(() -> shownCount(list) == 2);
        assertEquals("Insurance", rowText(list, 1, R.id.expense_title));
        assertEquals("0", rowText(list, 1, R.id.expense_amount));
    }

    // C-37
    @Test
    public void reviewPayments() {
        JSONObject me = newUser(uniqueName("c37"));
        long[] file = AccountSteps.workbenchFile(server, me);
        // The payment points at the file's process id, so it counts against that line's purchase.
        server.table("payments").insert(StubServer.json("doc", "batch:" + file[0], "process_id", file[1], "amount", 8, "info", "",
                "date", StubServer.now()));
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_payment_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_payment_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // The row sets the purchase total of 30 against the 8 paid, and the balance is 30 - 8 =
        // 22.
        assertEquals("Tab A", rowText(list, 0, R.id.purchase_total_company));
        assertEquals("30", rowText(list, 0, R.id.purchase_total_amount));
        assertEquals("8", rowText(list, 0, R.id.payment_total_amount));
        assertEquals("22", rowText(list, 0, R.id.balance_total_amount));
    }

    // C-38
    @Test
    public void recordAPayment() {
        JSONObject me = newUser(uniqueName("c38"));
        long[] file = AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_payment_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_payment_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        menu(accounts, R.id.account_payment_add_menuitem);
        Dialog sheet = dialog();
        // The payment sheet starts on the file's one line, "Tab A".
        assertEquals("Tab A", ((AutoCompleteTextView) sheet.findViewById(R.id.custom_user_list_autocomplete)).getText().toString());
        ((EditText) sheet.findViewById(R.id.new_payment_amount_et)).setText("12");
        ((EditText) sheet.findViewById(R.id.new_payment_note_et)).setText("deposit");
        sheet.findViewById(R.id.new_payment_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.update_success));
        waitFor(() -> rowText(list, 0, R.id.payment_total_amount).equals("12"));
        JSONObject saved = server.table("payments").where(p -> p.optString("doc").equals("batch:" + file[0])).get(0);
        // The saved payment takes the process id of the line picked on the sheet.
        assertEquals(file[1], saved.optLong("process_id"));
        assertEquals("deposit", saved.optString("info"));
    }

    // C-42
    @Test
    public void reviewMoneyTransfers() {
        JSONObject me = newUser(uniqueName("c42"));
        long[] file = AccountSteps.workbenchFile(server, me);
        transfer(file[0], "wire one");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_transfer_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_transfer_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // The helper's transfer sent 100 and received 90 at a rate of 7, and the exchange shown is
        // 90 × 7 = 630.
        assertEquals("100", rowText(list, 0, R.id.transfer_transferred_amount));
        assertEquals("90", rowText(list, 0, R.id.transfer_received_amount));
        assertEquals("7", rowText(list, 0, R.id.transfer_rate_amount));
        assertEquals("630", rowText(list, 0, R.id.transfer_exchange_amount));
        assertEquals("wire one", rowText(list, 0, R.id.transfer_note));
    }

    // C-43
    @Test
    public void recordAMoneyTransfer() {
        JSONObject me = newUser(uniqueName("c43"));
        long[] file = AccountSteps.workbenchFile(server, me);
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_transfer_bottomnav_item);
        // The no-transfer warning shows once the empty list has loaded, so the sheet opens on a
        // settled screen.
        waitFor(() -> accounts.findViewById(R.id.no_transfer_warning).getVisibility() == View.VISIBLE);
        menu(accounts, R.id.account_transfer_add_menuitem);
        // The sheet is looked up by its confirm button, since other dialogs may also be open.
        Dialog sheet = dialog(R.id.new_transfer_confirm_btn);
        // The checks run in a fixed order: all fields empty gives fields-required, a sent amount
        // of "5o" is not numeric, and a valid sent amount still needs received and rate.
        sheet.findViewById(R.id.new_transfer_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.transfer_fields_required));
        ((EditText) sheet.findViewById(R.id.new_transfer_sent_amount_et)).setText("5o");
        sheet.findViewById(R.id.new_transfer_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.sent_amount_numeric));
        ((EditText) sheet.findViewById(R.id.new_transfer_sent_amount_et)).setText("50");
        sheet.findViewById(R.id.new_transfer_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.received_rate_required));
        ((EditText) sheet.findViewById(R.id.new_transfer_received_amount_et)).setText("40");
        ((EditText) sheet.findViewById(R.id.new_transfer_rate_et)).setText("2.5");
        sheet.findViewById(R.id.new_transfer_confirm_btn).performClick();
        waitForToast(accounts.getString(R.string.update_success));
        RecyclerView list = accounts.findViewById(R.id.account_transfer_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // The new row's exchange is received times rate, 40 × 2.5 = 100.
        assertEquals("100", rowText(list, 0, R.id.transfer_exchange_amount));
        assertEquals(1, server.table("transfers").where(t -> t.optString("doc").equals("batch:" + file[0])).size());
    }

    @Test
    public void recordATransferAndAPaymentBesideListedOnes() {
        JSONObject me = newUser(uniqueName("c43"));
        long[] file = AccountSteps.workbenchFile(server, me);
        transfer(file[0], "wire");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_transfer_bottomnav_item);
        RecyclerView transfers = accounts.findViewById(R.id.account_transfer_fragment_recyclerview);
        waitFor(() -> shownCount(transfers) == 1);
        menu(accounts, R.id.account_transfer_add_menuitem);
        Dialog sheet = dialog(R.id.new_transfer_confirm_btn);
        ((EditText) sheet.findViewById(R.id.new_transfer_received_amount_et)).setText("40");
        ((EditText) sheet.findViewById(R.id.new_transfer_rate_et)).setText("2.5");
        sheet.findViewById(R.id.new_transfer_confirm_btn).performClick();
        // The next toast is used rather than a wait, so the refetch that goes out with it has no
        // reply yet and the list can be checked mid-load.
        assertEquals(accounts.getString(R.string.update_success), nextToast());
        // While the list is fetched again, no old row stays over the emptied list.
        assertEquals(0, transfers.getChildCount());
        // After the refetch reply the list holds the existing transfer and the new one.
        waitFor(() -> shownCount(transfers) == 2);
        section(accounts, R.id.account_payment_bottomnav_item);
        RecyclerView payments = accounts.findViewById(R.id.account_payment_fragment_recyclerview);
        waitFor(() -> shownCount(payments) == 1);
        menu(accounts, R.id.account_payment_add_menuitem);
        Dialog paymentSheet = dialog();
        ((EditText) paymentSheet.findViewById(R.id.new_payment_amount_et)).setText("12");
        paymentSheet.findViewById(R.id.new_payment_confirm_btn).performClick();
        assertEquals(accounts.getString(R.string.update_success), nextToast());
        // Here too the payment list is emptied while it is fetched again, before the row shows the
        // 12 just paid.
        assertEquals(0, payments.getChildCount());
        waitFor(() -> rowText(payments, 0, R.id.payment_total_amount).equals("12"));
    }

    // C-44
    @Test
    public void correctATransfer() {
        JSONObject me = newUser(uniqueName("c44"));
        long[] file = AccountSteps.workbenchFile(server, me);
        long id = transfer(file[0], "wire");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_transfer_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_transfer_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // A tap on the rate opens a number entry; 8 makes the exchange 90 × 8 = 720.
        rowAt(list, 0).findViewById(R.id.transfer_rate_amount).performClick();
        Dialog number = dialog();
        ((EditText) number.findViewById(R.id.dialog_number_entry)).setText("8");
        number.findViewById(R.id.dialogConfirmNumberEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.transfer_exchange_amount).equals("720"));
        // A tap on the note opens a text entry, and the new note is shown on the row.
        rowAt(list, 0).findViewById(R.id.transfer_note).performClick();
        Dialog note = dialog();
        ((EditText) note.findViewById(R.id.dialog_string_entry)).setText("wire, corrected");
        note.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitFor(() -> rowText(list, 0, R.id.transfer_note).equals("wire, corrected"));
        // The server row holds the new rate, so the edit was saved and not only shown.
        assertEquals(8.0, server.table("transfers").get(id).optDouble("rate"), 0);
    }

    // C-45
    @Test
    public void removeATransfer() {
        JSONObject me = newUser(uniqueName("c45"));
        long[] file = AccountSteps.workbenchFile(server, me);
        long id = transfer(file[0], "wire");
        AccountActivity accounts = openAccounts(me);
        section(accounts, R.id.account_transfer_bottomnav_item);
        RecyclerView list = accounts.findViewById(R.id.account_transfer_fragment_recyclerview);
        waitFor(() -> shownCount(list) == 1);
        // A long press opens the row's popup menu, whose remove item deletes the transfer.
        rowAt(list, 0).performLongClick();
        popupItem(R.id.transfer_remove_item_menu).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The stub table gives null for the removed id, so the row was deleted on the server too.
        assertEquals(null, server.table("transfers").get(id));
    }

    // ---- helpers ----

    /** Logs in, opens the only workbench file from the Workbench tab and its accounts from the file's section bar. */
    static AccountActivity openAccounts(JSONObject me) {
        // Every test makes exactly one workbench file, so the home list is waited on until it
        // shows one row, which is then opened.
        MainActivity main = homeTab(login(me), R.id.customfilehomeitem);
        RecyclerView files = main.findViewById(R.id.recyclerhomecustomfile);
        waitFor(() -> shownCount(files) == 1);
        rowAt(files, 0).performClick();
        CustomFileActivity file = next(main, CustomFileActivity.class);
        // The file's section bar is tapped only after its tabs exist, since the tabs fill in after
        // the file loads.
        waitFor(() -> file.findViewById(R.id.customfile_tabs) != null
                && ((TabLayout) file.findViewById(R.id.customfile_tabs)).getTabCount() > 0);
        file.findViewById(R.id.customfile_account_item).performClick();
        AccountActivity accounts = next(file, AccountActivity.class);
        // The file screen starts its sections for a result.
        shadowOf(accounts).setCallingActivity(file.getComponentName());
        // The screen is handed back after it is created, with its first section's load still in
        // progress; callers wait on its lists themselves.
        return accounts;
    }

    /** Shows the section as its pill does and sends its first request, with no reply let in yet. */
    private static void showNow(AccountActivity accounts, int id) {
        // The click is the same path a user takes, through the section pill's listener.
        accounts.findViewById(id).performClick();
        // Running the pending fragment transactions at once adds the section's fragment and view
        // now, so loader can find it by tag without running other queued tasks that could let
        // replies in.
        accounts.getSupportFragmentManager().executePendingTransactions();
    }

    /** The loading overlay of the section's fragment. */
    private static View loader(AccountActivity accounts, String tag) {
        // The fragment for this tag must already be added, as with the budget section on open or a
        // section shown through showNow; otherwise the lookup gives null.
        return accounts.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.inc_transparent_dialog);
    }

    /**
     * Runs the screen's tasks one at a time until it shows one more toast, so that a request sent along with the
     * toast has no reply let in yet; answers the toast's text.
     */
    private static String nextToast() {
        // The toast count before starting is the mark; the loop ends as soon as one more toast has
        // been shown.
        int shown = ShadowToast.shownToastCount();
        // The ten-second limit is wall-clock time, since the loop may sleep while waiting on work
        // outside the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.shownToastCount() == shown) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Only one queued task runs per turn, so the loop stops right after the task that
            // shows the toast and no later reply is handled.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else try {
                // With the main looper idle, the short sleep leaves time for work on other threads
                // to post new tasks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The text returned is the toast just counted, for the caller to compare with the string
        // it expects.
        return toast();
    }

    private static long title(JSONObject me, String name) {
        // The title belongs to the user by uid, and the row id it returns is the title_id an
        // expense row points at.
        return server.table("expense_titles").insert(StubServer.json("uid", me.optLong("id"), "expense_title", name));
    }

    private static long transfer(long group, String note) {
        // Each transfer has the same figures, sent 100, received 90, rate 7 and exchange 630, so
        // the tests can check fixed values, and its note is taken from the caller; the row id is
        // returned for later look-ups.
        return server.table("transfers").insert(StubServer.json("doc", "batch:" + group, "sent", 100, "received", 90, "rate", 7,
                "exchange", 630, "explanation", note, "date", StubServer.now()));
    }

}
