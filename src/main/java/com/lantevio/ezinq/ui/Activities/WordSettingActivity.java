/*
 * Loads the word groups from the server and shows them as tabs over a ViewPager2, with one
 * fragment page per group. The toolbar menu drives searching the current page, adding and removing
 * groups, and adding a word to the current group. onCreate builds the toolbar and views, then
 * calls fetchWordGroups, and only a reply with rows reaches setDynamicFragmentToTabLayout, which
 * creates the pager adapter and tabs. wordGroupTabsList holds the groups in pager order, so the
 * pager's current position serves as an index into it. Each server call sends
 * FormatValue.getStandardJson plus an "action" key, treats a true "message_type" as success, and
 * on failure calls ConnectionRequest.handleRelogin if the reply has a "relogin" key.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterWordGroupTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterWordSettingFragmentRecyclerview;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityWordSettingBinding;
import com.lantevio.ezinq.ui.Fragments.WordSettingsViewPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordSettingActivity extends AppCompatActivity {
    /**
     * Passed to setOffscreenPageLimit, so the pager keeps one page created on each side of the
     * visible one.
     */
    private static int VIEWPAGER_CACHING_PAGE_LIMIT = 1;
    ActivityWordSettingBinding activityWordSettingBinding;
    Toolbar wordSettingToolbar;
    LayoutInflater layoutInflater;
    TextView actionBarTitle, actionBarSubtitle;
    ShowDialog loadDialog;
    Dialog transparentLoader;
    TextView noWordListTv;
    ConstraintLayout progressTransparentWrapper;
    public ViewPager2 wordGroupviewPager;
    public TabLayout wordGroupTabLayout;
    /**
     * Static, so it lives past this activity instance. It is set only in
     * setDynamicFragmentToTabLayout, and the page lookups and the add and remove handlers
     * dereference it, so they depend on that method having run.
     */
    public static AdapterWordGroupTabsDynamic adapterWordGroupTabsDynamic;
    public static AdapterCustomFileTabsDynamic adapterCustomFileTabsDynamic;
    /**
     * Groups in pager page order. It is the list handed to the pager adapter and to the tab
     * labels, and pager positions from getCurrentItem are used directly as indexes into it, so its
     * order must match the pages.
     */
    public List<WordGroup> wordGroupTabsList;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root can be set as the content
        // and its child views read in the setup methods.
        activityWordSettingBinding = ActivityWordSettingBinding.inflate(getLayoutInflater());
        // setSupportToolbar inflates the custom action bar layout with this inflater, so this must
        // be assigned before that call.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(activityWordSettingBinding.getRoot());
        // Order matters here: setSupportToolbar needs layoutInflater, and initViews must come
        // before fetchWordGroups because the fetch callbacks use progressTransparentWrapper,
        // noWordListTv and wordGroupTabsList.
        setSupportToolbar();
        initViews();
        //start operations
        fetchWordGroups(); //start, dont forget to call set dynamic fragment method inside fetch data completion method
    }

    private void setSupportToolbar() {
        wordSettingToolbar = activityWordSettingBinding.wordSettingToolbar;
        setSupportActionBar(wordSettingToolbar);
        setSupportActionBar(wordSettingToolbar);
        /*set custom layout & enable the buttons*/
        View view = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // setDisplayOptions with a single flag clears all other display flags. The title is hidden
        // and the up arrow is switched back on by the calls that follow.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which calls
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //backbtn
        /*get ui*/
        actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarSubtitle = view.findViewById(R.id.action_bar_subtitle);
        /*set data*/
        actionBarTitle.setText(R.string.word);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    private void initViews() {
        // One transparent loading dialog is created here and shown and dismissed around each add
        // or remove request.
        loadDialog = new ShowDialog(WordSettingActivity.this);
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        wordGroupviewPager = activityWordSettingBinding.wordSettingViewpager2;
        noWordListTv = activityWordSettingBinding.noWordSettingWarning;
        wordGroupTabsList = new ArrayList<>();
        wordGroupTabLayout = activityWordSettingBinding.wordSettingTabs;
        // The loading overlay of the initial fetch, hidden in both of that fetch's callbacks.
        progressTransparentWrapper = activityWordSettingBinding.incTransparentLoading.progressTransparentWrapper;
    }

    /**
     * Short warning toast shared by the failure paths of the add group, remove group and add word
     * requests.
     */
    private void showProblemMessage() {
        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
        toastDisplayFn.displayToastShort();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.word_settings_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.word_setting_action_search:
                // The SearchView is the menu item's action view. Its hint, colours and listener
                // are set when the search item is selected, not when the menu is created.
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView); //set colors
                searchView.setQueryHint(getString(R.string.search_word));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit to the SearchView's default handling;
                        // filtering happens on each text change instead.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The pager adapter check must come first: it is null until groups are
                        // loaded, and getCurrentPageRecyclerAdapter dereferences the static
                        // adapter. The && short-circuit stops before that lookup.
                        if (wordGroupviewPager.getAdapter() != null && getCurrentPageRecyclerAdapter() != null) {
                            // Filters only the recycler adapter of the page currently showing,
                            // using the adapter's own Filter.
                            getCurrentPageRecyclerAdapter().getFilter().filter(newText);
                        }
                        return false;
                    }
                });
                return true;
            case R.id.word_setting_add_word_group_menuitem:
                addNewWordGroup();
                return true;
            case R.id.word_setting_remove_word_group_menuitem:
                removeWordGroup();
                return true;
            case R.id.word_setting_add_word_menuitem:
                addWord();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the fragment at the current pager position through the fragment manager and returns
     * its recycler adapter. It returns null when no fragment carries the tag or the fragment has
     * no adapter yet. A Long id of 42 gives tag "f42", and a null id gives "fnull", which matches
     * nothing.
     */
    public AdapterWordSettingFragmentRecyclerview getCurrentPageRecyclerAdapter() {
        //ViewPager2 tags its fragments as "f" + item id
        Long id = adapterWordGroupTabsDynamic.getHashCodeFromPageIds(wordGroupviewPager.getCurrentItem());
        WordSettingsViewPagerFragment wordSettingsViewPagerFragment = (WordSettingsViewPagerFragment) getSupportFragmentManager().findFragmentByTag("f" + id);
        if (wordSettingsViewPagerFragment != null && wordSettingsViewPagerFragment.adapterWordSettingFragmentRecyclerview != null) {
            return wordSettingsViewPagerFragment.adapterWordSettingFragmentRecyclerview;
        } else {
            return null;
        }
    }

    /**
     * Same tag lookup as getCurrentPageRecyclerAdapter but returns the fragment itself, which is
     * null when no fragment with that tag is attached.
     */
    public WordSettingsViewPagerFragment getCurrentFragment() {
        WordSettingsViewPagerFragment wordSettingsViewPagerFragment;
        //ViewPager2 tags its fragments as "f" + item id
        Long id = adapterWordGroupTabsDynamic.getHashCodeFromPageIds(wordGroupviewPager.getCurrentItem());
        wordSettingsViewPagerFragment = (WordSettingsViewPagerFragment) getSupportFragmentManager().findFragmentByTag("f" + id);
        return wordSettingsViewPagerFragment;
    }

    /**
     * Asks for the groups with action "word_groups". If message_type is true and num_of_rows is
     * above zero, each entry of the "word_group_name" array becomes a WordGroup appended to
     * wordGroupTabsList, and then the tabs are built; zero rows shows the empty warning instead. A
     * network failure shows a reload button that retries this method.
     */
    private void fetchWordGroups() {
        JSONObject jsonObject = FormatValue.getStandardJson(WordSettingActivity.this);
        try {
            jsonObject.put("action", "word_groups");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(WordSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                // Hidden before any parsing, so the overlay is gone even if a later read throws.
                progressTransparentWrapper.setVisibility(View.GONE);
                boolean messageType;
                try {
                    // A reply without a boolean message_type throws out of the callback as an
                    // unchecked exception.
                    messageType = jsonObject.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    try {
                        // Only zero versus non-zero matters here; the loop runs over the array's
                        // own length. With num_of_rows 3 and an array of 2 entries, 2 groups are
                        // added.
                        int num_of_rows = jsonObject.getInt("num_of_rows");
                        if (num_of_rows > 0) {
                            noWordListTv.setVisibility(View.GONE);
                            JSONArray array = jsonObject.getJSONArray("word_group_name");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.getJSONObject(i);
                                // The list is not cleared first. This is the only place it is
                                // filled from the server, and the retry path exists only after a
                                // failure, which adds nothing.
                                wordGroupTabsList.add(WordGroup.getWordGroupFromJson(jsonObject1));
                            }
                            // Called after the loop so the adapter and the tab labels see the
                            // complete list.
                            setDynamicFragmentToTabLayout(wordGroupTabsList);
                        } else {
                            noWordListTv.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if (jsonObject.has("relogin")) {
                        ConnectionRequest.handleRelogin(WordSettingActivity.this);
                    } else {
                        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                                getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                        toastDisplayFn.displayToast();
                    }
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                progressTransparentWrapper.setVisibility(View.GONE);
                // Each failure sets a fresh click listener on the same button, replacing the
                // previous one. Tapping hides the button and refetches, and the loading overlay is
                // not shown again during that retry.
                View reloadImgbtnWrapper = activityWordSettingBinding.incReload.reloadImgbtnWrapper;
                ImageButton reloadButton = reloadImgbtnWrapper.findViewById(R.id.reload_imgbtn);
                reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchWordGroups();
                    }
                });
            }
        });
    }

    /**
     * Builds the pager and tabs for the given groups. It is called either once after the fetch or
     * for the first group added when none were loaded.
     */
    private void setDynamicFragmentToTabLayout(List<WordGroup> wordGroupListTabs) {
        //add tabs
        for (int i = 0; i < wordGroupListTabs.size(); i++) {
            // TabLayoutMediator.attach below removes all tabs and recreates them from the pager
            // adapter, so the final tab texts come from the mediator's lambda.
            wordGroupTabLayout.addTab(wordGroupTabLayout.newTab().setText(wordGroupListTabs.get(i).getGroupName()));
        }
        //creates the viewpager fragments
        adapterWordGroupTabsDynamic = new AdapterWordGroupTabsDynamic(getSupportFragmentManager(), getLifecycle(), wordGroupListTabs); //wordGroupListTabs contains word_group_ids & titles. These ids will be sent to viewpager fragments
        // The adapter receives the same list reference the tab labels read, so page positions and
        // label positions line up.
        wordGroupviewPager.setAdapter(adapterWordGroupTabsDynamic);
        //VIEWPAGER_CACHING_PAGE_LIMIT sets the offpages limit
        wordGroupviewPager.setOffscreenPageLimit(VIEWPAGER_CACHING_PAGE_LIMIT);
        // Shows the first group's page at start.
        wordGroupviewPager.setCurrentItem(0);
        // The mediator keeps the tab strip in step with the pager adapter and labels each tab by
        // position from wordGroupListTabs, so that list must mirror the adapter's page order.
        new TabLayoutMediator(wordGroupTabLayout, wordGroupviewPager,
                (tab, position) -> tab.setText(wordGroupListTabs.get(position).getGroupName())
        ).attach();
        //create custom listener for tabs selected position
        wordGroupviewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (null != wordGroupTabLayout.getTabAt(position)) {
                    wordGroupTabLayout.getTabAt(position).select();
                }
            }
        });
    }

    /**
     * Opens a text entry dialog for a group name. Empty input dismisses it with a warning, and
     * input too long keeps it open with a warning. A valid name dismisses it and sends
     * "add_new_word_group_title". On success a WordGroup is built from the reply's last_id and uid
     * plus the entered name.
     */
    private void addNewWordGroup() {
        final EditText dialog_string_entry;
        Button dialogCancelStringEntryBtn;
        Button dialogConfirmStringEntryBtn;
        ShowDialog showDialog = new ShowDialog(WordSettingActivity.this);
        Dialog stringEntryDialog = showDialog.getTextEntryDialog(R.string.add_word_group);
        dialogCancelStringEntryBtn = stringEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
        dialogConfirmStringEntryBtn = stringEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        dialog_string_entry = stringEntryDialog.findViewById(R.id.dialog_string_entry);
        // The field itself limits input to WORD_GROUP_LENGTH, so the length branch below acts as a
        // second check.
        showDialog.setTextEntryLengthOnDialog(WordGroup.WORD_GROUP_LENGTH, dialog_string_entry); //max sized limit
        dialog_string_entry.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog window gains focus,
        // together with the requestFocus above.
        stringEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        stringEntryDialog.show();
        dialogCancelStringEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringEntryDialog.dismiss();
            }
        });
        dialogConfirmStringEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  Verbs  " is sent as "Verbs" and whitespace-only input counts as
                // empty.
                String getWordGroupNameFromDialog = dialog_string_entry.getText().toString().trim();
                if (getWordGroupNameFromDialog.isEmpty()) {
                    stringEntryDialog.dismiss();
                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                            getString(R.string.no_word_group_name_warn), ToastDisplayFn.WARNING_MSG);
                    toastDisplayFn.displayToast();
                } else if (getWordGroupNameFromDialog.length() > WordGroup.WORD_GROUP_LENGTH) {
                    //this one is not in showDialog as we only need to show the toast.
                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                            getString(R.string.name_too_long), ToastDisplayFn.WARNING_MSG);
                    toastDisplayFn.displayToast();
                } else {
                    // The entry dialog is closed before the request, and the transparent loader
                    // covers the screen until a callback dismisses it.
                    stringEntryDialog.dismiss();
                    JSONObject jsonObject = FormatValue.getStandardJson(WordSettingActivity.this);
                    try {
                        jsonObject.put("action", "add_new_word_group_title");
                        jsonObject.put("entered_title", getWordGroupNameFromDialog);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    transparentLoader.show();
                    ConnectionRequest.connectToServerNoErrorDisplay(WordSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject jsonObject) {
                            transparentLoader.dismiss();
                            try {
                                boolean message_type = jsonObject.getBoolean("message_type");
                                if (message_type) {
                                    int last_id = jsonObject.getInt("last_id");
                                    int uid = jsonObject.getInt("uid");
                                    WordGroup wordGroup = new WordGroup(last_id, uid, getWordGroupNameFromDialog);
                                    // A null pager adapter means no group had been loaded. The
                                    // pager is then built from scratch with this one group and the
                                    // empty warning is hidden; otherwise the adapter adds a page
                                    // for it.
                                    if (wordGroupviewPager.getAdapter() == null) {
                                        noWordListTv.setVisibility(View.GONE);
                                        wordGroupTabsList.add(wordGroup);
                                        setDynamicFragmentToTabLayout(wordGroupTabsList);
                                    } else {
                                        adapterWordGroupTabsDynamic.addNewFragment(wordGroup);
                                    }
                                    //clear text in edittext
                                    dialog_string_entry.setText("");
                                    //scroll view to last one
                                    wordGroupviewPager.setCurrentItem(adapterWordGroupTabsDynamic.getItemCount());
                                    // Shown only after the reply's message_type is true and the
                                    // new page has been added.
                                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                                            getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG);
                                    toastDisplayFn.displayToastShort();
                                } else {
                                    if (jsonObject.has("relogin")) {
                                        ConnectionRequest.handleRelogin(WordSettingActivity.this);
                                    } else {
                                        showProblemMessage();
                                    }
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError volleyError) {
                            transparentLoader.dismiss();
                            showProblemMessage();
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing while no group is loaded, since the group is read from wordGroupTabsList at the
     * pager position. The group is captured when the dialog opens, and its id is what the delete
     * request sends.
     */
    private void removeWordGroup() {
        if (wordGroupTabsList.isEmpty()) {
            return;
        }
        // The current pager position indexes the group list, so position 2 selects the third
        // group. It is read when the dialog opens, not when the user confirms.
        WordGroup selectedWordGroup = wordGroupTabsList.get(wordGroupviewPager.getCurrentItem());
        // The warning text is the resource string followed by " : " and the group's name.
        ShowDialog showDialog = new ShowDialog(WordSettingActivity.this, getString(R.string.remove_word_group_warn) + " : " + selectedWordGroup.getGroupName(), ShowDialog.WARNING);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
        Button dialogCloseBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JSONObject jsonObject = FormatValue.getStandardJson(WordSettingActivity.this);
                try {
                    jsonObject.put("action", "delete_word_group_complete");
                    // The id comes from the group captured when the dialog opened.
                    jsonObject.put("edit_word_group_tbl_id", selectedWordGroup.getId());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                transparentLoader.show();
                ConnectionRequest.connectToServerNoErrorDisplay(WordSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject) {
                        transparentLoader.dismiss();
                        try {
                            boolean message_type = jsonObject.getBoolean("message_type");
                            if (message_type) {
                                // The position is read again when the reply arrives.
                                int currentTabToDelete = wordGroupviewPager.getCurrentItem();
                                // After removal the pager is set to the same index, which now
                                // holds the following page: deleting position 1 of 3 pages shows
                                // the former position 2. When the last page was removed,
                                // ViewPager2 clamps the index to the new last page.
                                adapterWordGroupTabsDynamic.removeFragment(currentTabToDelete);
                                wordGroupviewPager.setCurrentItem(currentTabToDelete);
                                //scroll effect
                                wordGroupTabLayout.setSmoothScrollingEnabled(true);
                                // Runs the tab scroll 100 ms later on the looper of the thread
                                // running this callback, after the removal handling here has
                                // returned.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Moves the tab indicator and scroll to the deleted index
                                        // with no offset, and updates the selected tab text.
                                        wordGroupTabLayout.setScrollPosition(currentTabToDelete, 0f, true);
                                    }
                                }, 100);
                            } else {
                                if (jsonObject.has("relogin")) {
                                    ConnectionRequest.handleRelogin(WordSettingActivity.this);
                                } else {
                                    showProblemMessage();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        transparentLoader.dismiss();
                        showProblemMessage();
                    }
                });
            }
        });
    }

    /**
     * Returns when no group is loaded, because the word is sent with the current group's id,
     * looked up by pager position.
     */
    private void addWord() {
        if (wordGroupTabsList.isEmpty()) {
            return;
        }
        final EditText dialog_string_entry;
        Button dialogCancelStringEntryBtn;
        Button dialogConfirmStringEntryBtn;
        ShowDialog showDialog = new ShowDialog(WordSettingActivity.this);
        Dialog stringEntryDialog = showDialog.getTextEntryDialog(R.string.add_word);
        dialogCancelStringEntryBtn = stringEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
        dialogConfirmStringEntryBtn = stringEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        dialog_string_entry = stringEntryDialog.findViewById(R.id.dialog_string_entry);
        // The field limits input to Word.WORD_LENGTH characters; the confirm handler also checks
        // the trimmed text against 30.
        showDialog.setTextEntryLengthOnDialog(Word.WORD_LENGTH, dialog_string_entry); //max sized limit
        dialog_string_entry.requestFocus();
        stringEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        stringEntryDialog.show();
        dialogCancelStringEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringEntryDialog.dismiss();
            }
        });
        dialogConfirmStringEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getWordNameFromDialog = dialog_string_entry.getText().toString().trim();
                // Empty input closes the dialog with a warning, while input too long leaves it
                // open.
                if (getWordNameFromDialog.isEmpty()) {
                    stringEntryDialog.dismiss();
                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                            getString(R.string.no_word_name_warn), ToastDisplayFn.WARNING_MSG);
                    toastDisplayFn.displayToast();
                } else if (getWordNameFromDialog.length() > 30) {
                    //this one is not in showDialog as we only need to show the toast.
                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                            getString(R.string.name_too_long), ToastDisplayFn.WARNING_MSG);
                    toastDisplayFn.displayToast();
                } else {
                    // Unlike the group dialog, this one is not dismissed on a valid entry and
                    // stays open after the request.
                    JSONObject jsonObject = FormatValue.getStandardJson(WordSettingActivity.this);
                    try {
                        jsonObject.put("action", "save_new_word");
                        jsonObject.put("new_word", getWordNameFromDialog);
                        // The group id comes from the current pager position when confirm is
                        // pressed.
                        jsonObject.put("word_group_id", wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getId());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    transparentLoader.show();
                    ConnectionRequest.connectToServerNoErrorDisplay(WordSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject jsonObject) {
                            transparentLoader.dismiss();
                            try {
                                boolean message_type = jsonObject.getBoolean("message_type");
                                if (message_type) {
                                    int last_id = jsonObject.getInt("last_id");
                                    // If the current group already holds words, the new word is
                                    // appended locally and shown right away. If it holds none, the
                                    // page's fragment is told to fetch its words from the server
                                    // instead.
                                    if (wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getWordList().size() > 0) {
                                        wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getWordList().add(new Word(last_id, getWordNameFromDialog)); //add
                                        //clear text in edittext
                                        dialog_string_entry.setText("");
                                        // The new word is the last element of the group's list. If
                                        // the list had 4 words it sits at index 4, is appended to
                                        // the recycler adapter's filterDataList, and
                                        // notifyItemInserted(4) follows.
                                        getCurrentPageRecyclerAdapter().filterDataList.add(wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getWordList().get(wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getWordList().size() - 1));
                                        getCurrentPageRecyclerAdapter().notifyItemInserted(wordGroupTabsList.get(wordGroupviewPager.getCurrentItem()).getWordList().size() - 1);
                                    } else {
                                        // getCurrentFragment can return null when no page fragment
                                        // carries the current tag.
                                        getCurrentFragment().fetchWords(); //empty
                                    }
                                    ToastDisplayFn toastDisplayFn = new ToastDisplayFn(WordSettingActivity.this,
                                            getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG);
                                    toastDisplayFn.displayToastShort();
                                } else {
                                    if (jsonObject.has("relogin")) {
                                        ConnectionRequest.handleRelogin(WordSettingActivity.this);
                                    } else {
                                        showProblemMessage();
                                    }
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError volleyError) {
                            transparentLoader.dismiss();
                            showProblemMessage();
                        }
                    });
                }
            }
        });
    }
}
