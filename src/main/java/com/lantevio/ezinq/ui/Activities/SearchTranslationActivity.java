/*
 * Searches translations by keyword on the server and lists the matches. onCreate builds the
 * toolbar, the views and a shared result list, then hands that list to the adapter. Submitting a
 * non-empty query sends a search_translation request while a transparent loader is shown. On
 * success the same list is cleared, refilled from the reply rows with flag and language details
 * per language code, and passed to the adapter's FilterSearch. A failed request or a negative
 * reply shows a toast.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterTranslationSearch;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.TranslationSearch;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivitySearchTranslationBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTranslationActivity extends AppCompatActivity {
    /**
     * One list instance is owned here and also given to the adapter. Searches clear and refill it
     * in place rather than replacing it.
     */
    private List<TranslationSearch> translationSearchList;
    AdapterTranslationSearch adapterTranslationSearch;
    private SearchView searchView;
    RecyclerView searchTranslationRecyclerView;
    ActivitySearchTranslationBinding activitySearchTranslationBinding;
    ShowDialog showDialog;
    Dialog transparentLoader;
    /**
     * Holds the lang_sel array that prepareJsonFile reads from the asset file.
     */
    JSONArray langSel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySearchTranslationBinding = ActivitySearchTranslationBinding.inflate(
                getLayoutInflater());
        setContentView(activitySearchTranslationBinding.getRoot());

        setSupportToolbar();
        // Must run before the adapter is built, because it creates the result list and finds the
        // recycler and search views.
        initViews();
        // A malformed asset is rethrown as an unchecked exception, which stops onCreate.
        prepareJsonFile();


        FormatValue.decorateRecyclerView(this,
                searchTranslationRecyclerView, true);

        adapterTranslationSearch = new AdapterTranslationSearch(this, translationSearchList);

        searchTranslationRecyclerView.setAdapter(adapterTranslationSearch);

        searchView.clearFocus();
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String keyword) {
                // An empty submitted query sends nothing. True is still returned, so the submit is
                // treated as handled.
                if(!keyword.isEmpty()){
                    fetchTranslations(keyword);
                    searchView.clearFocus();
                }
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns false, so typing does not filter or search. Only submit triggers a
                // request.
                return false;
            }
        });

    }
    private void setSupportToolbar() {
        setSupportActionBar(activitySearchTranslationBinding.searchTranslationToolbar);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. setCustomView below attaches it to the action bar.
        View v = layoutInflater.inflate(R.layout.actionbar_layout, null);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Found through the inflated view itself, and both texts are set to the same string
        // resource.
        TextView actionBarTitle = v.findViewById(R.id.action_bar_title);
        TextView actionBarSubtitle = v.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText(R.string.search_translation);
        actionBarSubtitle.setText(getString(R.string.search_translation));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews(){
        showDialog = new ShowDialog(this);
        transparentLoader = showDialog.getTransparentLoadingDialog();

        translationSearchList = new ArrayList<>();
        searchView = activitySearchTranslationBinding.searchTranslationSv;
        searchTranslationRecyclerView = activitySearchTranslationBinding.recyclersearchtranslation;
    }
    private void prepareJsonFile(){
        try {
            JSONObject mainObject = new JSONObject(FormatValue.loadJSONFromAsset
                    (this, "language_selection_options.json"));
            langSel = mainObject.getJSONArray("lang_sel");
        }catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void fetchTranslations(String keyword){
        // The base request object comes from getStandardJson. The action and keyword are added to
        // it.
        JSONObject objectToSend = FormatValue.getStandardJson(this);
        try {
            objectToSend.put("action", "search_translation");
            objectToSend.put("keyword", keyword);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Shown before the request. Both callbacks dismiss it first, so it closes whether the
        // request succeeds or fails.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, objectToSend,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject serverResponse) {
                        transparentLoader.dismiss();
                        try {
                            // When message_type is false, the list is not cleared and the previous
                            // results stay on screen under the warning toast.
                            if (serverResponse.getBoolean("message_type")) {
                                translationSearchList.clear();

                                // A zero row_count still clears the list and passes it to the
                                // adapter, so old matches vanish before the toast appears.
                                if(serverResponse.getInt("row_count") > 0){
                                    JSONArray rowsArray = serverResponse.getJSONArray("data");
                                    for (int i = 0; i < rowsArray.length(); i++) {
                                        JSONObject jsonObject = rowsArray.getJSONObject(i);

                                        int id = jsonObject.getInt("id");
                                        int wordId = jsonObject.getInt("word_id");
                                        String trans_word = jsonObject.getString("trans_word");
                                        String word = jsonObject.getString("word");

                                        int totalUsage = 0;

                                        // Android's JSONObject.getString returns "null" for a JSON
                                        // null. A row with no usage count therefore keeps
                                        // totalUsage at 0 instead of failing in getInt.
                                        if(!jsonObject.getString("total_usage").equals("null")){
                                            totalUsage = jsonObject.getInt("total_usage");
                                        }

                                        int langCode = jsonObject.getInt("lang_code");
                                        int translation = jsonObject.getInt("translation");

                                        // Each row's language code is looked up locally to get its
                                        // flag, language and country for display.
                                        JSONObject eachRowArray = FormatValue.getTranslationJsonObj(langCode);
                                        int flag_path = eachRowArray.getInt("flag_path");
                                        String language = eachRowArray.getString("language");
                                        String country = eachRowArray.getString("country");

                                        translationSearchList.add(new TranslationSearch(id,
                                                langCode, wordId, trans_word, word, translation,
                                                totalUsage, flag_path, language, country));
                                    }
                                    // The list handed over is the same one the adapter already
                                    // holds.
                                    adapterTranslationSearch.FilterSearch(translationSearchList);
                                }else{
                                    adapterTranslationSearch.FilterSearch(translationSearchList);
                                    new ToastDisplayFn(SearchTranslationActivity.this
                                            , getString(R.string.no_translation_search_warn),
                                            ToastDisplayFn.INFO_MSG).displayToastShort();
                                }


                            }else{
                                new ToastDisplayFn(SearchTranslationActivity.this
                                        , getString(R.string.no_translation_search_warn),
                                        ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        } catch (JSONException jsonException) {
                            // Any missing or mistyped field in the reply is rethrown unchecked,
                            // and it stops the handler.
                            throw new RuntimeException(jsonException);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(SearchTranslationActivity.this
                                , getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                });
    }
}
