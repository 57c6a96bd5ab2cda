/*
 * Drives the column settings screen against the test server. Each test makes a fresh user and
 * opens the screen through open, which must come first because it holds back until the screen has
 * settled. The test then works a spinner, a switch, the rename dialog or the options menu. It
 * checks the toast or view that results, and also the stored data: the user's row in the "columns"
 * table, found by column, or the user record on the server. ShadowToast.reset separates two steps
 * in one test, so each toast wait can only match the step it follows.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ColumnSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings > Column settings: titles, section assignment, showing and renaming the customizable columns, custom entry. */
@RunWith(RobolectricTestRunner.class)
public class ColumnSettingTest extends SettingsFlow {

    /** Opens the screen and waits until it has placed the stored values (and then listens to the spinners). */
    private static ColumnSettingActivity open(JSONObject user) {
        ColumnSettingActivity screen = fromSettings(user, R.id.column_settings_wrapper, ColumnSettingActivity.class);
        // The fifth customizable title is the readiness signal: it reads "Custom 5" only once the
        // stored values are on screen.
        waitFor(() -> text(screen, R.id.column_settins_customizable_five_title).equals("Custom 5"));
        // Robolectric's paused main looper runs delayed tasks only when its clock is advanced.
        // Idling three seconds lets every task the screen posted in that window run before the
        // test touches a spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return screen;
    }

    /**
     * findViewById returns null for an id not in the layout, so a wrong id fails here with a
     * NullPointerException instead of returning an empty string.
     */
    private static String text(ColumnSettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The stored column of the user's account, by its column key. */
    private static JSONObject column(JSONObject user, String key) {
        // Matches on both the user's id and the column key, so rows of users made by other tests
        // are ignored. get(0) takes the first match.
        return server.table("columns").where(c -> c.optLong("uid") == user.optLong("id") && c.optString("column").equals(key)).get(0);
    }

    // S-57
    @Test
    public void seeColumnSettings() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);
        // A new account shows the default titles, and the Remarks, Description and first
        // customizable titles are checked the same way.
        assertEquals("Name", text(screen, R.id.column_settins_name_title));
        assertEquals("Remarks", text(screen, R.id.column_settins_remarks_title));
        assertEquals("Description", text(screen, R.id.column_settins_description_title));
        assertEquals("Custom 1", text(screen, R.id.column_settins_customizable_one_title));
        // Position 0 is the default section for every new column.
        assertEquals(0, ((Spinner) screen.findViewById(R.id.name_assign_spinner)).getSelectedItemPosition());
        // Customizable columns start visible, and the label beside the switch agrees with the
        // switch.
        assertTrue(((CompoundButton) screen.findViewById(R.id.customizable_one_show_switch)).isChecked());
        assertEquals(string(R.string.show_column), text(screen, R.id.customizable_one_visibility_label));
    }

    // S-58
    @Test
    public void assignAColumnToASection() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);

        ((Spinner) screen.findViewById(R.id.customizable_one_assign_spinner)).setSelection(1);
        // The update_success toast marks the end of the server round trip, so the stored value may
        // only be read after it.
        waitForToast(string(R.string.update_success));
        assertEquals(1, column(user, "customizable_one").optInt("assigned"));

        // Clears the recorded toasts so the next wait cannot be satisfied by the update_success
        // toast above.
        ShadowToast.reset();
        ((Spinner) screen.findViewById(R.id.remarks_assign_spinner)).setSelection(3);
        // Moving Remarks to position 3 is refused with a warning, and the stored assignment stays
        // at 0.
        waitForToast(string(R.string.reassign_column_warn));
        assertEquals(0, column(user, "remarks").optInt("assigned"));
    }

    // S-59
    @Test
    public void hideACustomizableColumn() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);

        // performClick toggles the switch just as a tap would, which fires its change listener.
        screen.findViewById(R.id.customizable_one_show_switch).performClick();

        // The label flips at once, before any server reply, so it is asserted ahead of the toast
        // wait.
        assertEquals(string(R.string.hide_column), text(screen, R.id.customizable_one_visibility_label));
        waitForToast(string(R.string.update_success));
        assertEquals(1, column(user, "customizable_one").optInt("hidden"));
    }

    // S-60
    @Test
    public void renameACustomizableColumn() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);

        // Opens the rename dialog for the first customizable column.
        screen.findViewById(R.id.customizable_one_rename).performClick();
        EditText entry = dialog(R.id.column_rename_entry).findViewById(R.id.column_rename_entry);
        // The dialog starts filled with the current title.
        assertEquals("Custom 1", entry.getText().toString());
        entry.setText("Colour");
        tapInDialog(R.id.column_rename_ok);

        waitForToast(string(R.string.update_success));
        // The new title must appear both on screen and in the stored row.
        assertEquals("Colour", text(screen, R.id.column_settins_customizable_one_title));
        assertEquals("Colour", column(user, "customizable_one").optString("title"));
    }

    @Test
    public void columnTitlesOverFifteenCharactersOrWithSymbolsAreRefused() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);
        screen.findViewById(R.id.customizable_two_rename).performClick();
        EditText entry = dialog(R.id.column_rename_entry).findViewById(R.id.column_rename_entry);

        // "Sixteen letters!" is 7 + 1 + 8 = 16 characters, one over the 15 allowed. It also holds
        // a '!', yet the length warning is the toast expected, so length is checked before
        // symbols.
        entry.setText("Sixteen letters!");
        tapInDialog(R.id.column_rename_ok);
        waitForToast(string(R.string.column_title_length_warning, 15));
        // "Size/Fit" is only 8 characters, so here the slash alone triggers the symbol warning.
        entry.setText("Size/Fit");
        tapInDialog(R.id.column_rename_ok);
        waitForToast(string(R.string.column_title_symbol_warning));

        // A refused title leaves the dialog open, so the user can correct the entry.
        assertTrue(dialogOnScreen(R.id.column_rename_entry).isShowing());
        // Neither attempt reached the server, and the default title is still stored.
        assertEquals("Custom 2", column(user, "customizable_two").optString("title"));
    }

    // S-61
    @Test
    public void disableAndEnableCustomEntry() {
        JSONObject user = newUser(uniqueName("co"));
        ColumnSettingActivity screen = open(user);

        // Disabling custom entry sets the flag on the user record, not on a column row.
        menu(screen, R.id.disable_custom_entry_menuitem);
        waitForToast(string(R.string.update_success));
        assertEquals(1, server.users().get(user.optLong("id")).optInt("custom_entry_disabled"));

        ShadowToast.reset();
        menu(screen, R.id.enable_custom_entry_menuitem);
        waitForToast(string(R.string.update_success));
        assertEquals(0, server.users().get(user.optLong("id")).optInt("custom_entry_disabled"));
        // Enabling from the menu leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
