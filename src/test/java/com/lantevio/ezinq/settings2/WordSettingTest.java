/*
 * Robolectric tests of the word settings screen, where each word group is a tab over a ViewPager2
 * page holding that group's word list. Tests seed groups and words through api, open the screen
 * from Settings, and wait for tabs and rows to appear. They then drive menu items, row buttons and
 * string-entry dialogs. Each checks both the screen and the user's rows in the server's
 * word_groups and words tables. group, open, tabs and words are package-level so TranslationTest
 * can reach the same screen and data.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.WordSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Settings > Words: word groups as tabs, and adding, editing, deleting and searching the words of a group. */
@RunWith(RobolectricTestRunner.class)
public class WordSettingTest extends SettingsFlow {

    /** A word group with its words, made as the word screen makes them; answers the group id. */
    static long group(JSONObject user, String name, String... words) {
        // last_id in the reply is the new group's id. Each word is then saved into it in argument
        // order, which is the order the tests expect the list to show.
        long id = api(user, "add_new_word_group_title", "entered_title", name).optLong("last_id");
        for (String w : words) api(user, "save_new_word", "word_group_id", id, "new_word", w);
        return id;
    }

    static WordSettingActivity open(JSONObject user) {
        return fromSettings(user, R.id.add_word_settings_wrapper, WordSettingActivity.class);
    }

    static TabLayout tabs(WordSettingActivity screen) {
        return screen.findViewById(R.id.word_setting_tabs);
    }

    /** The word list of the page on screen. */
    static RecyclerView words(WordSettingActivity screen) {
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child. The page at the
        // current item is taken, so the list returned follows the selected tab.
        ViewPager2 pager = screen.findViewById(R.id.word_setting_viewpager2);
        View page = rowAt((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
        return page.findViewById(R.id.recyclerview_words_viewpager_fragment);
    }

    static String word(RecyclerView list, int position) {
        return ((TextView) rowAt(list, position).findViewById(R.id.word_setting)).getText().toString();
    }

    private static List<JSONObject> stored(JSONObject user, String table) {
        // Filters on uid because the tables hold rows for every user the tests create.
        return server.table(table).where(r -> r.optLong("uid") == user.optLong("id"));
    }

    // S-67
    @Test
    public void seeWordGroupsAndTheirWords() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red", "Blue");
        group(user, "Sizes", "Small");
        WordSettingActivity screen = open(user);
        // Tabs follow group creation order, and the first tab's words are on screen first.
        waitFor(() -> tabs(screen).getTabCount() == 2);
        assertEquals("Colours", tabs(screen).getTabAt(0).getText().toString());
        assertEquals("Sizes", tabs(screen).getTabAt(1).getText().toString());
        waitFor(() -> count(words(screen)) == 2);
        assertEquals("Red", word(words(screen), 0));
        assertEquals("Blue", word(words(screen), 1));

        logout();

        // A fresh user with no groups gets the warning instead of tabs.
        WordSettingActivity empty = open(newUser(uniqueName("wo")));
        waitFor(() -> empty.findViewById(R.id.no_word_setting_warning).getVisibility() == View.VISIBLE);
    }

    // S-68
    @Test
    public void searchWordsInTheCurrentGroup() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red", "Blue", "Black");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1 && count(words(screen)) == 3);

        // The SearchView is the action view of the search menu item.
        SearchView search = (SearchView) menu(screen, R.id.word_setting_action_search).getActionView();
        // Passing false sets the text without submitting, so filtering must act on the text
        // change. bl keeps Blue and Black in seeded order and drops Red.
        search.setQuery("bl", false);

        waitFor(() -> count(words(screen)) == 2);
        assertEquals("Blue", word(words(screen), 0));
        assertEquals("Black", word(words(screen), 1));
    }

    // S-69
    @Test
    public void addAWordGroup() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1);

        menu(screen, R.id.word_setting_add_word_group_menuitem);
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText("Materials");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.update_success));
        waitFor(() -> tabs(screen).getTabCount() == 2);
        assertEquals("Materials", tabs(screen).getTabAt(1).getText().toString());
        // The new group becomes the selected tab, at position 1 after Colours.
        waitFor(() -> tabs(screen).getSelectedTabPosition() == 1);
        assertTrue(stored(user, "word_groups").stream().anyMatch(g -> g.optString("group_name").equals("Materials")));
    }

    // S-70
    @Test
    public void removeTheCurrentWordGroup() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red");
        group(user, "Sizes", "Small");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 2);

        // Removes the selected group, Colours at position 0, once confirmed.
        menu(screen, R.id.word_setting_remove_word_group_menuitem);
        tapInDialog(R.id.dialogConfirmBtn);

        waitFor(() -> tabs(screen).getTabCount() == 1);
        assertEquals("Sizes", tabs(screen).getTabAt(0).getText().toString());
        waitFor(() -> count(words(screen)) == 1 && word(words(screen), 0).equals("Small"));
        // The group's word goes with it on the server, leaving one group and one word, both from
        // Sizes.
        assertEquals(1, stored(user, "word_groups").size());
        assertEquals(1, stored(user, "words").size());
    }

    // S-71
    @Test
    public void addAWordToTheCurrentGroup() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1 && count(words(screen)) == 1);

        menu(screen, R.id.word_setting_add_word_menuitem);
        EditText entry = dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry);
        entry.setText("Green");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.update_success));
        // The new word is added at the end of the list, at position 1 after Red.
        waitFor(() -> count(words(screen)) == 2);
        assertEquals("Green", word(words(screen), 1));
        // The entry dialog stays open with its field cleared, so several words can be added in
        // turn.
        assertTrue(dialogOnScreen(R.id.dialog_string_entry).isShowing());
        assertEquals("", entry.getText().toString());
        assertTrue(stored(user, "words").stream().anyMatch(w -> w.optString("word").equals("Green")));
    }

    @Test
    public void wordsOverThirtyCharactersKeepTheDialogOpen() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1 && count(words(screen)) == 1);

        menu(screen, R.id.word_setting_add_word_menuitem);
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText("A very long colour name for a word");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        // Saving is refused with a toast, the dialog stays open, and the server still holds only
        // Red.
        waitForToast(string(R.string.name_too_long));
        assertTrue(dialogOnScreen(R.id.dialog_string_entry).isShowing());
        assertEquals(1, stored(user, "words").size());
    }

    // S-72
    @Test
    public void editAWord() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red", "Blue");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1 && count(words(screen)) == 2);

        rowAt(words(screen), 0).findViewById(R.id.edit_word_wrapper).performClick();
        EditText entry = dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry);
        // The edit dialog opens filled with the row's current word.
        assertEquals("Red", entry.getText().toString());
        entry.setText("Crimson");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.update_success));
        // The edited word keeps position 0, replacing Red in place.
        waitFor(() -> word(words(screen), 0).equals("Crimson"));
        assertTrue(stored(user, "words").stream().anyMatch(w -> w.optString("word").equals("Crimson")));
    }

    // S-73
    @Test
    public void deleteAWord() {
        JSONObject user = newUser(uniqueName("wo"));
        group(user, "Colours", "Red", "Blue");
        WordSettingActivity screen = open(user);
        waitFor(() -> tabs(screen).getTabCount() == 1 && count(words(screen)) == 2);

        // Deleting asks for confirmation first. Blue then moves up to position 0.
        rowAt(words(screen), 0).findViewById(R.id.delete_word_btn_wrapper).performClick();
        tapInDialog(R.id.dialogConfirmBtn);

        waitForToast(string(R.string.update_success));
        waitFor(() -> count(words(screen)) == 1);
        assertEquals("Blue", word(words(screen), 0));
        assertFalse(stored(user, "words").stream().anyMatch(w -> w.optString("word").equals("Red")));
    }

    @Test
    public void addTheFirstWordGroup() {
        WordSettingActivity screen = open(newUser(uniqueName("wo")));
        // Starts from no groups, so the warning shows before the first group is added.
        waitFor(() -> screen.findViewById(R.id.no_word_setting_warning).getVisibility() == View.VISIBLE);

        menu(screen, R.id.word_setting_add_word_group_menuitem);
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText("Colours");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.update_success));
        waitFor(() -> tabs(screen).getTabCount() == 1);
        assertEquals("Colours", tabs(screen).getTabAt(0).getText().toString());
        // Adding the first group must replace the warning with that group's tab.
        assertEquals(View.GONE, screen.findViewById(R.id.no_word_setting_warning).getVisibility());
    }
}
