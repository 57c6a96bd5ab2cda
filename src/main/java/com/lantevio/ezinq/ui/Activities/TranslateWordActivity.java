/*
 * Shows the languages that one word, passed in the launching intent, can be translated into, and
 * lets the user add, edit or remove those translations through a server. onCreate reads the word
 * and sets up the toolbar. getTranslation then asks the server which languages already have a
 * translation and merges the reply with a bundled language list into translationList, which backs
 * the AdapterLanguages rows. Row clicks open an entry dialog that ends in addNewTranslation,
 * updateTranslation or removeTranslation. Each of these sends one request and, on a positive
 * reply, changes the clicked row in place and redraws only that row.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterLanguages;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.Translation;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityTranslateWordBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateWordActivity extends AppCompatActivity {
    /**
     * Id of the word being translated. It is sent with the initial lookup and with every new
     * translation, and it is 0 when the intent carried no word_tbl_id.
     */
    int wordTblId = 0;
    String wordIteself;
    ShowDialog showDialog;
    Dialog transparentLoader;
    /**
     * One entry per language row, built once when the lookup reply arrives. Later code only edits
     * entries through their setters and never adds or removes any, so the adapter positions passed
     * to the click callbacks stay valid for the async replies that index back into this list.
     */
    private List<Translation> translationList;
    AdapterLanguages adapterLanguages;
    /**
     * Obtained in onCreate before setSupportToolbar runs, because that method and the translation
     * dialog both inflate layouts with it.
     */
    LayoutInflater layoutInflater;

    ActivityTranslateWordBinding activityTranslateWordBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTranslateWordBinding = ActivityTranslateWordBinding.inflate(getLayoutInflater());

        // Must be assigned before setSupportToolbar on the next lines, which calls
        // layoutInflater.inflate and would fail on a null field.
        layoutInflater = (LayoutInflater) TranslateWordActivity.this.getSystemService(TranslateWordActivity.this.LAYOUT_INFLATER_SERVICE);

        setContentView(activityTranslateWordBinding.getRoot());
        setSupportToolbar ();
        // Read the word passed in the intent
        // The intent survives recreation, so extras are read on every creation, but only when
        // word_tbl_id is present.
        // Otherwise wordTblId stays 0 and wordIteself stays null, and those values are what
        // the title and the request below use.
        if(getIntent().hasExtra("word_tbl_id")) {
            wordTblId = getIntent().getExtras().getInt("word_tbl_id");
            wordIteself = getIntent().getExtras().getString("word_itself");
        }

        activityTranslateWordBinding.transWordIteself.setText(wordIteself);

        // initViews creates translationList and the loading dialog. The reply handler of
        // getTranslation adds to that list and the edit requests show that dialog, so this call
        // has to come before getTranslation.
        initViews();

        getTranslation(wordTblId);

    }
    /**
     * Installs the binding's toolbar as the action bar and replaces its title with a custom view
     * showing the translation string, plus an up arrow. If no action bar is available after
     * setSupportActionBar, the custom view is inflated but never attached.
     */
    private void setSupportToolbar ()
    {
        setSupportActionBar(activityTranslateWordBinding.translateWordToolbar);
        // ActionBar Layout
        View view = layoutInflater.inflate(R.layout.actionbar_layout, null);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar == null) return;
        // DISPLAY_SHOW_CUSTOM is set as the only display option, so the custom view is drawn
        // instead of the default title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(view);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(R.string.translation);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Creates the per-screen state that the request methods rely on: the shared transparent
     * loading dialog and the empty translation list.
     */
    private void initViews()
    {
        showDialog = new ShowDialog(this);
        transparentLoader = showDialog.getTransparentLoadingDialog();

        translationList = new ArrayList<>();

    }
    private void showProblemMessage()
    {
        new ToastDisplayFn(this, getString(R.string.problem),
                ToastDisplayFn.WARNING_MSG).displayToastShort();
    }
    private void showUpdateSuccessMessage()
    {
        new ToastDisplayFn(this, getString(R.string.update_success),
                ToastDisplayFn.SUCCESS_MSG).displayToastShort();
    }
    /**
     * Loads the language rows. The server reply only says which language codes already have a
     * translation for this word, and the rows themselves come from the lang_sel array in the
     * bundled language_selection_options.json asset. So the list always follows the asset's order,
     * whatever the server returns, unless the reply asks for relogin.
     */
    private void getTranslation(int wordTblId)
    {
        // Base request object from FormatValue, to which the action name and parameters are added.
        // The other request methods below build theirs the same way.
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "gettranslationinfo");
            jsonObject.put("word_tbl_id", wordTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The request error callback only shows a toast. In that case no adapter is attached and
        // the list stays empty.
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                boolean responseMessageType;
                JSONObject langSelModelInfo;
                JSONArray langSelArray;
                try {
                    responseMessageType = jsonObject.getBoolean("message_type");
                    // Read inside the same try as the reply flag, so a reply without message_type
                    // or a malformed asset ends the callback with a RuntimeException before any
                    // row is built.
                    langSelModelInfo = new JSONObject(FormatValue.loadJSONFromAsset(TranslateWordActivity.this,
                            "language_selection_options.json"));
                    langSelArray = langSelModelInfo.getJSONArray("lang_sel");

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                for(int i=0; i<langSelArray.length(); i++)
                {
                    JSONObject langSelInstanceObj;
                    int dbValue;
                    int flagRessource;
                    String description;
                    String abbr;
                    try {
                        langSelInstanceObj = langSelArray.getJSONObject(i);
                        // db_value is the language code that ties an asset entry to the server's
                        // lang_codes array and to the lang_codes_assoc keys. It is also what the
                        // flag lookup uses.
                        dbValue = langSelInstanceObj.getInt("db_value");
                        flagRessource = FormatValue.getFlag(TranslateWordActivity.this, dbValue);
                        description = langSelInstanceObj.getString("description");
                        abbr = langSelInstanceObj.getString("text");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if(responseMessageType)
                    {
                        JSONArray langCodesArray;
                        JSONObject langCodesAssocObject;
                        try {
                            // Both arrays are re-read from the reply on every pass of the loop. A
                            // positive reply missing either one throws on the first language.
                            langCodesArray = jsonObject.getJSONArray("lang_codes");
                            langCodesAssocObject = jsonObject.getJSONObject("lang_codes_assoc");
                            if(FormatValue.containsValue(langCodesArray, dbValue))
                            {
                                // lang_codes_assoc is keyed by the code as a string. For example,
                                // db_value 3 found in lang_codes reads key "3", and that number
                                // becomes the last constructor argument of a translated row.
                                // Untranslated rows get 0 there and a null text.
                                int phoneOrderPid = langCodesAssocObject.getInt(String.valueOf(dbValue));
                                translationList.add(new Translation(true, dbValue, flagRessource, description, abbr,
                                        null, phoneOrderPid));
                            }else {
                                translationList.add(new Translation(false, dbValue, flagRessource, description, abbr,
                                        null, 0));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }



                    }
                    else{
                        // On a failed reply carrying relogin, no rows are added. Any other failed
                        // reply lists every language as untranslated, keeping its own code.
                        if(jsonObject.has("relogin"))
                        {
                            ConnectionRequest.handleRelogin(TranslateWordActivity.this);
                        }else {
                            translationList.add(new Translation(false, dbValue, flagRessource, description, abbr,
                                    null, 0));
                        }
                    }
                }

                // The adapter shares translationList itself, so the setter calls made later by the
                // request methods show up once notifyItemChanged is called for that position.
                adapterLanguages = new AdapterLanguages(TranslateWordActivity.this, translationList,
                        new AdapterLanguages.SetActionsLanguageSetting() {
                    @Override
                    public void onUpdateAddTranslationClickFn(View v, int position) {
                        Translation translation = translationList.get(position);
                        View view = layoutInflater.inflate(R.layout.dialog_translation_entry, null);
                        EditText editText = view.findViewById(R.id.translation_entry);
                        View cancelButton = view.findViewById(R.id.translation_entry_cancel);
                        View confirmButton = view.findViewById(R.id.translation_entry_ok);

                        // A fresh dialog and view are built on every click. The listeners below
                        // are bound to this instance only.
                        Dialog translateDialog =  ShowDialog.getCenteredDialog(TranslateWordActivity.this,
                                getString(R.string.translation), view);

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                translateDialog.dismiss();
                            }
                        });
                        // Check if there is already a translation
                        if(translation.isHasTranslation())
                        {
                            // Check get Translated word using translation table id
                            int transTblId = translation.getTransTblId();
                            // The dialog is shown only inside this callback. If the fetch returns
                            // message_type false, or the request fails inside
                            // getTranslatedTextFromDb, the user sees a problem toast and no
                            // dialog.
                            getTranslatedTextFromDb(transTblId, new GetTranslatedWord() {
                                @Override
                                public void onGetTranslatedWord(JSONObject jsonObject) {
                                    try {
                                        if(jsonObject.getBoolean("message_type"))
                                        {
                                            String dbTranslation = jsonObject.getString("trans_text");
                                            editText.setText(dbTranslation);
                                            // Puts the cursor after the existing text, so the user
                                            // can extend it directly.
                                            editText.setSelection(editText.getText().length());
                                            editText.requestFocus();
                                            translateDialog.show();
                                            // Here Update translation
                                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only the edited text is trimmed, not the stored
                                                    // one. The equality test comes before the empty
                                                    // test, so clearing the field always reaches the
                                                    // removal branch unless the stored text was itself
                                                    // empty.
                                                    if(editText.getText().toString().trim().equals(dbTranslation))
                                                    {
                                                        // No Update, just cloase Dialog
                                                        translateDialog.dismiss();
                                                    }
                                                    else if(editText.getText().toString().trim().isEmpty()) {
                                                        // Remove translation if translation is empty
                                                        translateDialog.dismiss();
                                                        // The dialog is closed before the request starts, so
                                                        // the loading dialog shown by removeTranslation is
                                                        // the only thing on screen while it runs.
                                                        removeTranslation(translation.getTransTblId(), position);
                                                    }
                                                    else
                                                    {

                                                        // Here Update translation
                                                        updateTranslation(translation.getTransTblId(),
                                                                editText.getText().toString().trim(), position);
                                                        translateDialog.dismiss();

                                                    }

                                                }
                                            });

                                        }else {
                                            showProblemMessage();
                                        }
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }

                                }
                            });

                        }else {
                            // Add new translation
                            editText.requestFocus();
                            // For an untranslated row the field starts empty, and confirming with
                            // only spaces just closes the dialog without a request.
                            translateDialog.show();
                            // Here add new translation
                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // only save if the translation is not empty, or do nothing
                                    if(editText.getText().toString().trim().isEmpty())
                                    {
                                        translateDialog.dismiss();
                                    }
                                    else
                                    {
                                        // The word id here is the same one the list was loaded
                                        // for. The row's language code tells the server which
                                        // language the new text belongs to.
                                        addNewTranslation(wordTblId, editText.getText().toString().trim(),
                                                translation.getLangCode(), position);
                                        translateDialog.dismiss();
                                    }
                                }
                            });

                        }

                    }

                    @Override
                    public void onRemoveTranslationClickFn(View v, int position) {
                        Translation translation = translationList.get(position);
                        if(!translation.isHasTranslation())
                        {
                            new ToastDisplayFn(TranslateWordActivity.this, getString(R.string.no_translation_to_remove),
                                    ToastDisplayFn.INFO_MSG).displayToastShort();
                        }
                        else
                        {
                            removeTranslation(translation.getTransTblId(), position);
                        }
                    }
                });
                // The list is decorated before the adapter is set. Both happen only after every
                // asset entry has been processed.
                FormatValue.decorateRecyclerView(TranslateWordActivity.this,
                        activityTranslateWordBinding.recyclerlanguage, true);
                activityTranslateWordBinding.recyclerlanguage.setAdapter(adapterLanguages);


            }

            @Override
            public void onFailureFn(VolleyError errorMessage) {
                // On transport failure nothing is built, so the screen keeps an empty list until
                // the activity is created again.
                showProblemMessage();
            }
        });

    }

    /**
     * Fetches the stored text of one translation by its table id. The raw reply goes unchanged to
     * the caller's callback, which interprets message_type and trans_text. On transport failure
     * the callback is never invoked and a problem toast is shown instead.
     */
    private void getTranslatedTextFromDb (int transTblId, GetTranslatedWord getTranslatedWord)
    {
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "get_translated_word");
            jsonObject.put("trans_tbl_id", transTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                getTranslatedWord.onGetTranslatedWord(jsonObject);

            }

            @Override
            public void onFailureFn(VolleyError errorMessage) {
                showProblemMessage();
            }
        });


    }

    /**
     * Creates a translation on the server for one word and language. On success, the id the server
     * returns as last_id, together with the text and the translated flag, is stored on the row at
     * position. That flips the row to the translated state, so its next edit goes through the
     * fetch-and-update path.
     */
    private void addNewTranslation(int wordId, String translation, int langCodeNum, int position)
    {
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "new_translation_entry");
            jsonObject.put("lang_code_num", langCodeNum);
            jsonObject.put("translation", translation);
            jsonObject.put("word_tbl_id", wordId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The loader is shown before the request, and both callbacks dismiss it first, so it never
        // outlives the request even when parsing later throws.
        transparentLoader.show();

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                try {
                    if(jsonObject.getBoolean("message_type"))
                    {
                        int lasId = jsonObject.getInt("last_id");
                        translationList.get(position).setTranslatedText(translation);
                        translationList.get(position).setTransTblId(lasId);
                        translationList.get(position).setHasTranslation(true);
                        // recreate this item in the list/recyclerview
                        adapterLanguages.notifyItemChanged(position);
                        // All Success
                        showUpdateSuccessMessage();

                    }
                    else {
                        // A negative reply is told apart by the relogin key: with it the session
                        // is handed to ConnectionRequest.handleRelogin, and without it a generic
                        // problem toast is shown.
                        if(jsonObject.has("relogin"))
                        {
                            ConnectionRequest.handleRelogin(TranslateWordActivity.this);

                        }
                        else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError errorMessage) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }
    /**
     * Replaces the text of an existing translation by its table id. The row keeps its id and
     * translated flag, and only its text changes when the server confirms.
     */
    private void updateTranslation(int transTblId, String newTranslatedText, int position)
    {
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "save_update_translate");
            jsonObject.put("trans_tbl_id", transTblId);
            jsonObject.put("translation", newTranslatedText);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();

                try {
                    if(jsonObject.getBoolean("message_type"))
                    {
                        // The list entry is updated only on a positive reply, so a failed save
                        // leaves the row showing the old text.
                        translationList.get(position).setTranslatedText(newTranslatedText);
                        // recreate this item in the list/recyclerview
                        adapterLanguages.notifyItemChanged(position);

                        // All Success
                        showUpdateSuccessMessage();

                    }
                    else {
                        if(jsonObject.has("relogin"))
                        {
                            ConnectionRequest.handleRelogin(TranslateWordActivity.this);

                        }
                        else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailureFn(VolleyError errorMessage) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });

    }
    /**
     * Deletes a translation by its table id. On success, the row at position goes back to the
     * untranslated state: not translated, null text, id 0. That matches how getTranslation builds
     * untranslated rows, so the next edit on it goes through the add path.
     */
    private void removeTranslation(int transTblId, int position)
    {
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "remove_translation");
            jsonObject.put("trans_tbl_id", transTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();

        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();

                try {
                    if(jsonObject.getBoolean("message_type"))
                    {
                        // These three fields are reset together, so the row matches a freshly
                        // loaded untranslated one.
                        translationList.get(position).setHasTranslation(false);
                        translationList.get(position).setTranslatedText(null);
                        translationList.get(position).setTransTblId(0);

                        // recreate this item in the list/recyclerview
                        adapterLanguages.notifyItemChanged(position);

                        // All Success
                        showUpdateSuccessMessage();

                    }
                    else {
                        if(jsonObject.has("relogin"))
                        {
                            ConnectionRequest.handleRelogin(TranslateWordActivity.this);

                        }
                        else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailureFn(VolleyError errorMessage) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });

    }
    /**
     * Single-method callback used only by getTranslatedTextFromDb to hand its server reply to the
     * dialog code that asked for it.
     */
    private interface GetTranslatedWord{
        void onGetTranslatedWord(JSONObject jsonObject);

    }


}
