/*
 * Robolectric tests drive the expense title settings screen for a fresh user whose titles are
 * seeded through the API. Each test opens the screen from settings and waits for the RecyclerView
 * to reach the seeded count. It then acts through the add menu or a row's long-press popup and a
 * confirm dialog. Results are checked both in the visible rows and in the server's expense_titles
 * table. The last test holds the server's monitor so that a scroll lands between the delete's
 * success toast and the list reload that follows it.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ExpenseTitleSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Settings > Expense titles: the list, adding, renaming and deleting titles. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTitleSettingTest extends SettingsFlow {

    /**
     * Reaches the screen the way a user does, by tapping the expense titles entry on the settings
     * screen for this user.
     */
    private static ExpenseTitleSettingActivity open(JSONObject user) {
        return fromSettings(user, R.id.expense_titles_settings_wrapper, ExpenseTitleSettingActivity.class);
    }

    private static RecyclerView list(ExpenseTitleSettingActivity screen) {
        return screen.findViewById(R.id.expense_title_setting_recyclerview);
    }

    /**
     * Lists the server's expense_titles rows whose uid equals the user's id, in table order, as
     * plain title strings; this checks what was saved, independent of what the list shows.
     */
    private static List<String> stored(JSONObject user) {
        return server.table("expense_titles").where(t -> t.optLong("uid") == user.optLong("id")).stream()
                .map(t -> t.optString("expense_title")).collect(Collectors.toList());
    }

    /**
     * Rename and remove are only offered in the popup that a long press opens, so the press must
     * come before the tap on the action id.
     */
    private static void titleAction(RecyclerView list, int position, int actionId) {
        rowAt(list, position).performLongClick();
        tapInPopup(actionId);
    }

    // S-79
    @Test
    public void seeExpenseTitles() {
        JSONObject user = newUser(uniqueName("ex"));
        api(user, "add_expense_title", "entered_title", "Freight");
        api(user, "add_expense_title", "entered_title", "Customs");
        ExpenseTitleSettingActivity screen = open(user);
        RecyclerView list = list(screen);
        // Rows are expected in the order the titles were added, so Freight is row 0 and Customs is
        // row 1.
        waitFor(() -> count(list) == 2);
        assertTrue(texts(rowAt(list, 0)).contains("Freight"));
        assertTrue(texts(rowAt(list, 1)).contains("Customs"));

        logout();

        // A second user with no titles must get the empty-list warning instead of rows.
        ExpenseTitleSettingActivity empty = open(newUser(uniqueName("ex")));
        waitFor(() -> empty.findViewById(R.id.no_expense_title_warning).getVisibility() == View.VISIBLE);
    }

    // S-80
    @Test
    public void addAnExpenseTitle() {
        JSONObject user = newUser(uniqueName("ex"));
        api(user, "add_expense_title", "entered_title", "Freight");
        ExpenseTitleSettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);

        menu(screen, R.id.expense_title_settings_add_title_menuitem);
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText("  Insurance ");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.new_expense_title_success));
        waitFor(() -> count(list) == 2);
        assertTrue(texts(rowAt(list, 1)).contains("Insurance"));
        // The new title is appended after the existing one, both in the list (row 1) and in the
        // table.
        assertEquals(List.of("Freight", "Insurance"), stored(user));
    }

    // S-81
    @Test
    public void renameAnExpenseTitle() {
        JSONObject user = newUser(uniqueName("ex"));
        api(user, "add_expense_title", "entered_title", "Freight");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 1);

        titleAction(list, 0, R.id.expense_title_rename);
        EditText entry = dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry);
        // The rename dialog must open prefilled with the current title of the pressed row.
        assertEquals("Freight", entry.getText().toString());
        entry.setText("Sea freight");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.update_success));
        // The count staying at 1 shows the rename replaced the title rather than adding a second
        // one.
        waitFor(() -> count(list) == 1 && texts(rowAt(list, 0)).contains("Sea freight"));
        assertEquals(List.of("Sea freight"), stored(user));
    }

    // S-82
    @Test
    public void deleteAnExpenseTitle() {
        JSONObject user = newUser(uniqueName("ex"));
        api(user, "add_expense_title", "entered_title", "Freight");
        api(user, "add_expense_title", "entered_title", "Customs");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 2);

        // Row 0 is Freight, so after the delete Customs must move up to row 0.
        titleAction(list, 0, R.id.expense_title_remove);
        tapInDialog(R.id.dialogConfirmBtn);

        waitForToast(string(R.string.title_remove_success));
        waitFor(() -> count(list) == 1);
        assertTrue(texts(rowAt(list, 0)).contains("Customs"));
        assertEquals(List.of("Customs"), stored(user));
    }

    @Test
    public void scrollingRightAfterADeleteKeepsTheListWorking() {
        JSONObject user = newUser(uniqueName("ex"));
        for (int i = 1; i <= 20; i++) api(user, "add_expense_title", "entered_title", "Title " + i);
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 20);

        titleAction(list, 0, R.id.expense_title_remove);
        tapInDialog(R.id.dialogConfirmBtn);
        // One 10-second deadline bounds both loops; the first spins without running the main
        // looper until the server holds 19 titles, so the delete has landed but the screen has not
        // yet processed the reply.
        long end = System.currentTimeMillis() + 10_000;
        while (stored(user).size() != 19 && System.currentTimeMillis() < end) Thread.yield();
        // The list reloads after the delete; the user scrolls before that reload answers.
        synchronized (server) {
            // Main looper tasks are run one at a time and only until the success toast appears, so
            // the scroll below happens at that exact point rather than after every pending task.
            while (!string(R.string.title_remove_success).equals(toast()) && System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).runOneTask();
            // A 2000-pixel scroll on a 19-row list forces rows to be rebound while the old data is
            // still in the adapter.
            list.scrollBy(0, 2000);
        }

        // Once the monitor is released the reload must still settle to 19 rows, with Title 2 on
        // top because Title 1 was deleted.
        waitFor(() -> count(list) == 19);
        assertTrue(texts(rowAt(list, 0)).contains("Title 2"));
    }
}
