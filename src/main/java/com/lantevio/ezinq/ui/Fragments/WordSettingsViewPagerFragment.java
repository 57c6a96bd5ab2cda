/*
 * Shows and edits the words of one word group as a page inside WordSettingActivity's view pager.
 * onCreate reads the page position and a parcelled WordGroup from the arguments. onCreateView
 * prepares the list and the loader dialog, then fetchWords asks the server for the group's words,
 * refills wordGroup's list and attaches an adapter whose callbacks open the delete, edit and
 * translate actions. Delete and edit each send one request and, on success, patch the word group
 * of the currently visible tab and the activity's current-page adapter list, then notify that
 * adapter. The callbacks find words through the visible page, so they assume this fragment is the
 * page on screen.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterWordGroupTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterWordSettingFragmentRecyclerview;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentWordSettingsViewPagerBinding;
import com.lantevio.ezinq.ui.Activities.TranslateWordActivity;
import com.lantevio.ezinq.ui.Activities.WordSettingActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordSettingsViewPagerFragment extends Fragment {
    /**
     * Copied from wordGroup in onCreate and sent as edit_word_group_tbl_id on every fetch.
     */
    int wordGroupId;
    /**
     * Read from the "data" argument; its word list is cleared and refilled by fetchWords and then
     * handed to the adapter.
     */
    public WordGroup wordGroup;
    private RecyclerView wordsRecyclerView;
    private FragmentWordSettingsViewPagerBinding fragmentBinding;

    /**
     * Null until a fetch succeeds with at least one row; each such fetch builds a new adapter.
     */
    public AdapterWordSettingFragmentRecyclerview adapterWordSettingFragmentRecyclerview;
    ShowDialog showDialog;
    /**
     * Built in initViews, shown around the remove and edit requests and dismissed in both their
     * success and failure callbacks, so onCreateView must have run before either request.
     */
    Dialog transparentLoader;
    int vPagerPositionInitialPosition;//this is the original position where the word group was when the page was created. the position when the fragment was created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle must carry an int "position" and a parcelable WordGroup under
        // "data"; if "data" is absent, wordGroup is null and getId throws.
        vPagerPositionInitialPosition = getArguments().getInt("position");
        wordGroup = getArguments().getParcelable("data");
        wordGroupId = wordGroup.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the root is what onCreateView returns, so the binding fields
        // are valid only after this line.
        fragmentBinding = FragmentWordSettingsViewPagerBinding.inflate(getLayoutInflater());
        setHasOptionsMenu(true);
        // A retained instance keeps wordGroup and the adapter field across configuration changes,
        // while the view and binding are rebuilt.
        setRetainInstance(true);
        wordsRecyclerView = fragmentBinding.recyclerviewWordsViewpagerFragment;
        FormatValue.decorateRecyclerView(getActivity(), wordsRecyclerView, false);
        // Creates the loader dialog used by removeWord and editWord; it does not depend on the
        // fetch.
        initViews();
        // Runs on every view creation, so a recreated view reloads the words from the server
        // instead of reusing the retained list.
        fetchWords();
        return fragmentBinding.getRoot();
    }

    private void initViews() {
        showDialog = new ShowDialog(getContext());
        transparentLoader = showDialog.getTransparentLoadingDialog();
    }

    private void showProblemMessage() {
        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getContext(), getString(R.string.problem),
                ToastDisplayFn.WARNING_MSG);
        toastDisplayFn.displayToastShort();
    }




    /**
     * Reads the pager's current item from the host activity; requireActivity throws if the
     * fragment is detached, and the cast fails for any host other than WordSettingActivity.
     */
    private int getCurrentVisiblePagePosition() { //to be called only in here. shouldn't be called on a non visible page
        WordSettingActivity wordSettingActivity = ((WordSettingActivity) requireActivity());
        int curVisiblePagePos = wordSettingActivity.wordGroupviewPager.getCurrentItem();
        return curVisiblePagePos;
    }

    /**
     * should be called only on the current visible page!
     */
    private WordGroup getCurrentPageWordGroup() {

        //get the word group of the currently visible page from the tabs adapter
        WordGroup curWordGroup = AdapterWordGroupTabsDynamic.getCurrentWordGroupTab(getCurrentVisiblePagePosition());
        return curWordGroup;
    }


    /**
     * Sends the standard JSON with action getwordgroupandwords and the group id; no error is
     * displayed by the connection layer, so both callbacks below handle messages themselves.
     */
    public void fetchWords() {
        JSONObject jObj = FormatValue.getStandardJson(getContext());
        try {
            jObj.put("action", "getwordgroupandwords");
            jObj.put("edit_word_group_tbl_id", wordGroupId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                boolean messageType;
                int num_of_rows;
                try {
                    // Both keys must be present in every reply, error replies included; a missing
                    // one is rethrown as a RuntimeException before the branch is reached.
                    messageType = jsonObject.getBoolean("message_type");
                    num_of_rows = jsonObject.getInt("num_of_rows");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                if (messageType) {
                    // With zero rows nothing changes: the old list and any earlier adapter stay in
                    // place and no message is shown.
                    if (num_of_rows > 0) {

                        //populate the words list
                        JSONArray wordsArray;
                        // A JSONException partway through the loop leaves the list cleared and
                        // only partly refilled when the RuntimeException is thrown.
                        try {
                            wordsArray = jsonObject.getJSONArray("words");
                            wordGroup.getWordList().clear();
                            for (int i = 0; i < wordsArray.length(); i++) {
                                JSONObject jObj = wordsArray.getJSONObject(i);
                                // Words replace whatever the list carried in wordGroup held
                                // before this reply.
                                wordGroup.getWordList().add(Word.getWordFromJsonObj(jObj));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // The adapter gets wordGroup's list itself; each callback receives a
                        // position and uses it to index the word list of the visible tab's group.
                        adapterWordSettingFragmentRecyclerview = new AdapterWordSettingFragmentRecyclerview( getContext(), wordGroup.getWordList(), new AdapterWordSettingFragmentRecyclerview.SetActionsWordSetting() {
                            @Override
                            public void onWordDeleteClickFn(View view, int wordArrayListPos) {
                                //get the word whose delete btn has been clicked
                                Word word = getCurrentPageWordGroup().getWordList().get(wordArrayListPos);

                                ShowDialog showDialog1 = new ShowDialog(getContext(), getString(R.string.word_remove_warn)+" "+word.getWord(), ShowDialog.WARNING);
                                // Two-button dialog with a warning title, close button "no" and
                                // confirm button "yes"; both buttons are found by id in the
                                // dialog's layout.
                                Dialog dialog1 = showDialog1.getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                                Button dialogCloseBtn = dialog1.findViewById(R.id.dialogCloseBtn);
                                Button dialogConfirmBtn = dialog1.findViewById(R.id.dialogConfirmBtn);
                                // Listeners are attached after show, which is fine because they
                                // only fire on a later tap.
                                dialog1.show();
                                dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }

                                });
                                dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        // Passes the server id for the request and the list
                                        // position for the local removal done after success.
                                        removeWord(word.getWordTblId(), wordArrayListPos);
                                    }
                                });
                            }

                            @Override
                            public void onWordEditClickFn(View view, int viewPosition) {
                                Word word = getCurrentPageWordGroup().getWordList().get(viewPosition);
                                String oldWord = word.getWord();
                                ShowDialog showDialog = new ShowDialog(getContext());
                                Dialog dialog1 = showDialog.getTextEntryDialog(R.string.edit_word_title);
                                EditText stringEntryEditText = dialog1.findViewById(R.id.dialog_string_entry);
                                // Caps the entry field at Word.WORD_LENGTH characters.
                                showDialog.setTextEntryLengthOnDialog(Word.WORD_LENGTH, stringEntryEditText);
                                Button cancelBtn = dialog1.findViewById(R.id.dialogCancelStringEntryBtn);
                                Button confirmBtn = dialog1.findViewById(R.id.dialogConfirmStringEntryBtn);

                                //set words current value and focus
                                stringEntryEditText.setText(oldWord);
                                stringEntryEditText.requestFocus();
                                // Asks for the soft keyboard to open when the dialog shows, with
                                // focus already on the prefilled field.
                                dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                dialog1.show();
                                cancelBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }

                                });
                                confirmBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Trimmed before comparing: with oldWord "cat", typing
                                        // "cat " gives "cat" and no request is sent, while an
                                        // empty entry differs and is sent.
                                        String newWord = stringEntryEditText.getText().toString().trim();
                                        dialog1.dismiss();
                                        if (!newWord.equals(oldWord)) {
                                            editWord(word.getWordTblId(), viewPosition, newWord);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onLangClickFn(View view, int viewPosition) {
                                Word word = getCurrentPageWordGroup().getWordList().get(viewPosition);
                                Intent intent = new Intent(getActivity(), TranslateWordActivity.class);
                                // TranslateWordActivity receives the word's id under "word_tbl_id"
                                // and its text under "word_itself".
                                intent.putExtra("word_tbl_id", word.getWordTblId());
                                intent.putExtra("word_itself",word.getWord());
                                startActivity(intent);
                            }

                        });
                        // Replaces any adapter set by an earlier fetch.
                        wordsRecyclerView.setAdapter(adapterWordSettingFragmentRecyclerview);
                    }//end of if num_of_rows>0

                } else { //there is an error
                    // Only the presence of the "relogin" key decides between re-login and the
                    // warning toast; its value is not read.
                    if (jsonObject.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        showProblemMessage();
                    }

                }

            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemMessage();
                // Hides the loading overlay and shows the retry button; tapping it hides the
                // button again and repeats the whole fetch.
                fragmentBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                fragmentBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                // Setting the listener on each failure replaces the previous one, so repeated
                // failures do not stack handlers.
                fragmentBinding.incRetryDialog.reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchWords();
                    }
                });

            }
        });
    }

    private void removeWord(int wordTblId, int wordArrayListPos) {
        JSONObject jObj = FormatValue.getStandardJson(getContext());
        try {
            jObj.put("action", "remove_word");
            jObj.put("word_id", wordTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Shown before the request is sent; both callbacks dismiss it first, so it is gone even if
        // parsing the reply throws.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                boolean messageType;
                try {
                    messageType = jsonObject.getBoolean("message_type");
                    if (messageType) {
                        //remove the word from arraylist supply to the recyclerview in this fragment
                        WordGroup groupOfWordToDelete = getCurrentPageWordGroup();
                        // Removes by position from the visible tab's group list: deleting position
                        // 2 of 5 words leaves 4, and the old positions 3 and 4 become 2 and 3.
                        groupOfWordToDelete.getWordList().remove(wordArrayListPos);

                        //removing it from the arraylist supplied to the adapter in the activity - starts
                        WordSettingActivity a = (WordSettingActivity) requireActivity();
                        // The activity's current-page adapter keeps its own filterDataList; the
                        // entry there is matched by word id rather than position, and only the
                        // first match is removed.
                        List<Word> wordsOnCurPage = (a.getCurrentPageRecyclerAdapter()).filterDataList;

                        for (int i = 0; i < wordsOnCurPage.size(); i++) {
                            Word w = wordsOnCurPage.get(i);
                            if (w.getWordTblId() == wordTblId) {
                                (a.getCurrentPageRecyclerAdapter()).filterDataList.remove(i);
                                break;
                            }
                        }
                        //removing it from the arraylist supplied to the adapter in the activity - ends


                        //tell the current page's adapter that the item has been removed
                        ((WordSettingActivity) requireActivity()).getCurrentPageRecyclerAdapter().notifyItemRemoved(wordArrayListPos);
                        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getContext(), getString(R.string.update_success),
                                ToastDisplayFn.SUCCESS_MSG);
                        toastDisplayFn.displayToastShort();

                    } else {
                        if (jsonObject.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure nothing is removed locally, so the word stays in both lists.
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }


    /**
     * Also updates the view of the edited word.
     */
    private void editWord(int wordTblId, int wordArrayListPos, String editedWord) {
        // Sends action update_new_word with the new text and the word id; on success the word is
        // changed at its position in the visible group, the adapter is notified, and the matching
        // entry in filterDataList is updated by id.
        JSONObject jObj = FormatValue.getStandardJson(getContext());
        try {
            jObj.put("action", "update_new_word");
            jObj.put("new_word", editedWord);
            jObj.put("word_id", wordTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                boolean messageType;
                try {
                    messageType = jsonObject.getBoolean("message_type");
                    if (messageType) {
                        //change the content inside the wordGroup.list of words
                        WordGroup wordgroup = getCurrentPageWordGroup();
                        // Changes the Word object in place, so anything holding that same object
                        // sees the new text after the notify.
                        wordgroup.getWordList().get(wordArrayListPos).setWord(editedWord);

                        ((WordSettingActivity) requireActivity()).getCurrentPageRecyclerAdapter().notifyItemChanged(wordArrayListPos);

                        WordSettingActivity a = (WordSettingActivity) requireActivity();
                        List<Word> wordsOnCurPage = (a.getCurrentPageRecyclerAdapter()).filterDataList;
                        // Same id search as in removeWord; it stops at the first match and changes
                        // that entry's text instead of removing it.
                        for (int i = 0; i < wordsOnCurPage.size(); i++) {
                            Word w = wordsOnCurPage.get(i);
                            if (w.getWordTblId() == wordTblId) {
                                //change its content too
                                (a.getCurrentPageRecyclerAdapter()).filterDataList.get(i).setWord(editedWord);
                                break;
                            }
                        }
                        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getContext(), getString(R.string.update_success),
                                ToastDisplayFn.SUCCESS_MSG);
                        toastDisplayFn.displayToastShort();

                    } else {
                        if (jsonObject.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // No local change happens on failure, so the list keeps showing the old word.
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }


}
