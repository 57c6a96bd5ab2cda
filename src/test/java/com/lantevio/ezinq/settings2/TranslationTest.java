/*
 * Robolectric tests of the translation screen reached from a word, and of the translation search
 * under Settings. Each test seeds the word Red in a group with one Chinese translation through
 * api. It then opens the screen through the word list or with an intent, and waits until every
 * language row is bound. After acting on a row it checks the row's action label, toasts, and the
 * server's translations rows for that word.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.SearchTranslationActivity;
import com.lantevio.ezinq.ui.Activities.TranslateWordActivity;
import com.lantevio.ezinq.ui.Activities.WordSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A word's translations (Settings > Words > a word's language control) and the translation search
 * (Settings > Translations). Language rows follow the asset: English, Turkish, Chinese, Arabic, German, ...
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends SettingsFlow {
    /**
     * Row positions in the language list. The stored language code is the position plus 1: Turkish
     * at 1 is saved as lang_code 2, and Chinese at 2 is the seeded code 3.
     */
    private static final int ENGLISH = 0, TURKISH = 1, CHINESE = 2;

    /** A word "Red" in a group, with a Chinese (language 3) translation; answers the word's id. */
    private static long redWithChinese(JSONObject user) {
        WordSettingTest.group(user, "Colours", "Red");
        // The user's first words row is Red, since the group was made with that single word.
        long word = server.table("words").where(w -> w.optLong("uid") == user.optLong("id")).get(0).optLong("id");
        api(user, "new_translation_entry", "word_tbl_id", word, "lang_code_num", 3, "translation", "红");
        return word;
    }

    /** Settings > Words > the first word's language control. */
    private static TranslateWordActivity openTranslations(JSONObject user) {
        WordSettingActivity words = WordSettingTest.open(user);
        // Waits for both the single tab and its one word, so the row tapped below exists.
        waitFor(() -> WordSettingTest.tabs(words).getTabCount() == 1 && count(WordSettingTest.words(words)) == 1);
        rowAt(WordSettingTest.words(words), 0).findViewById(R.id.lang_word_wrapper).performClick();
        return next(words, TranslateWordActivity.class);
    }

    private static RecyclerView languages(TranslateWordActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerlanguage);
        // Waits until all 16 language rows are bound, because later steps read rows by fixed
        // position.
        waitFor(() -> count(list) == 16);
        return list;
    }

    /**
     * The translation view doubles as the row's button. Its text reads add or update depending on
     * whether that language has a translation.
     */
    private static String action(RecyclerView list, int position) {
        return ((TextView) rowAt(list, position).findViewById(R.id.translation)).getText().toString();
    }

    private static List<JSONObject> translations(long word) {
        return server.table("translations").where(t -> t.optLong("word_id") == word);
    }

    // S-74
    @Test
    public void seeAWordsTranslationsByLanguage() {
        JSONObject user = newUser(uniqueName("tr"));
        redWithChinese(user);
        TranslateWordActivity screen = openTranslations(user);
        RecyclerView list = languages(screen);
        assertEquals("Red", ((TextView) screen.findViewById(R.id.trans_word_iteself)).getText().toString());
        assertTrue(texts(rowAt(list, ENGLISH)).contains("EN"));
        // English has no translation and offers add, while the seeded Chinese row offers update.
        assertEquals(string(R.string.add_translation), action(list, ENGLISH));
        assertEquals(string(R.string.update_translation), action(list, CHINESE));
    }

    // S-75
    @Test
    public void addATranslation() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        RecyclerView list = languages(openTranslations(user));

        // Tapping the Turkish row's label opens the entry dialog for that language.
        rowAt(list, TURKISH).findViewById(R.id.translation).performClick();
        ((EditText) dialog(R.id.translation_entry).findViewById(R.id.translation_entry)).setText("Kırmızı");
        tapInDialog(R.id.translation_entry_ok);

        waitForToast(string(R.string.update_success));
        waitFor(() -> action(list, TURKISH).equals(string(R.string.update_translation)));
        // Position 1 plus 1 gives lang_code 2, so the saved row must carry that code with the
        // typed text.
        assertTrue(translations(word).stream().anyMatch(t -> t.optInt("lang_code") == 2 && t.optString("text").equals("Kırmızı")));
    }

    // S-76
    @Test
    public void editATranslation() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        RecyclerView list = languages(openTranslations(user));

        rowAt(list, CHINESE).findViewById(R.id.translation).performClick();
        EditText entry = dialog(R.id.translation_entry).findViewById(R.id.translation_entry);
        // The dialog opens filled with the stored text, so an edit starts from the current value.
        assertEquals("红", entry.getText().toString());
        entry.setText("红色");
        tapInDialog(R.id.translation_entry_ok);

        waitForToast(string(R.string.update_success));
        // get(0) is the word's only translation. The edit replaces its text in place rather than
        // adding a second row.
        waitFor(() -> translations(word).get(0).optString("text").equals("红色"));
        assertEquals(string(R.string.update_translation), action(list, CHINESE));
    }

    @Test
    public void emptyingATranslationRemovesIt() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        RecyclerView list = languages(openTranslations(user));

        rowAt(list, CHINESE).findViewById(R.id.translation).performClick();
        ((EditText) dialog(R.id.translation_entry).findViewById(R.id.translation_entry)).setText(" ");
        tapInDialog(R.id.translation_entry_ok);

        // Saving empty text deletes the translation, leaving the word with none and the Chinese
        // label back at add.
        waitFor(() -> translations(word).isEmpty());
        waitFor(() -> action(list, CHINESE).equals(string(R.string.add_translation)));
    }

    // S-77
    @Test
    public void removeATranslation() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        RecyclerView list = languages(openTranslations(user));

        // English has nothing to remove, so only a warning toast appears and the Chinese
        // translation stays.
        rowAt(list, ENGLISH).findViewById(R.id.remove_translation).performClick();
        waitForToast(string(R.string.no_translation_to_remove));

        rowAt(list, CHINESE).findViewById(R.id.remove_translation).performClick();
        waitForToast(string(R.string.update_success));
        waitFor(() -> action(list, CHINESE).equals(string(R.string.add_translation)));
        assertTrue(translations(word).isEmpty());
    }

    // S-78
    @Test
    public void searchTranslationsByKeyword() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        // Code 5 is the German row at position 4 in the asset order, so the search result names
        // Deutsch.
        api(user, "new_translation_entry", "word_tbl_id", word, "lang_code_num", 5, "translation", "Rot");
        SearchTranslationActivity screen = fromSettings(user, R.id.translation_settings_wrapper, SearchTranslationActivity.class);
        SearchView search = screen.findViewById(R.id.search_translation_sv);
        RecyclerView list = screen.findViewById(R.id.recyclersearchtranslation);

        // The lowercase query must find Rot, so matching ignores case. Passing true submits the
        // query at once.
        search.setQuery("rot", true);
        waitFor(() -> count(list) == 1);
        String shown = texts(rowAt(list, 0));
        assertTrue(shown, shown.contains("Red|") && shown.contains("Rot|") && shown.contains("Deutsch") && shown.contains("|0|"));

        // Clears the first search's toasts, so the wait below sees only the toast for the empty
        // result.
        ShadowToast.reset();
        search.setQuery("nothing like it", true);
        waitForToast(string(R.string.no_translation_search_warn));
        assertEquals(0, count(list));
    }

    @Test
    public void translationsStayWhenTheScreenIsRecreated() {
        JSONObject user = newUser(uniqueName("tr"));
        long word = redWithChinese(user);
        login(user);
        // Opens the screen without the word list, passing the word's id and text as extras. The id
        // is cast to int, which assumes it fits in that range.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateWordActivity.class)
                .putExtra("word_tbl_id", (int) word).putExtra("word_itself", "Red");
        ActivityController<TranslateWordActivity> controller = Robolectric.buildActivity(TranslateWordActivity.class, intent).setup();
        languages(controller.get());

        // recreate rebuilds the activity from the same intent. The new instance must load its rows
        // again and still show the word and the Chinese update label.
        controller.recreate();
        RecyclerView list = languages(controller.get());
        assertEquals("Red", ((TextView) controller.get().findViewById(R.id.trans_word_iteself)).getText().toString());
        assertEquals(string(R.string.update_translation), action(list, CHINESE));
    }
}
