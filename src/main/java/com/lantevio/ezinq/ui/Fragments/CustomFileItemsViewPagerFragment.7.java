package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterBuyerNoteThread;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileNoteEntry;
import com.lantevio.ezinq.Data.Objects.BuyerNoteMessage;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.R;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Note dialogs for custom file items: the supplier note sheet, the edit and delete dialog, and the
 * buyer note thread. The dialog views are held in fields, so opening a sheet replaces the previous
 * one's references.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    public AdapterCustomFileNoteEntry adapterCustomFileNoteEntry;
    Dialog addNoteDialog;
    View addNoteDialogContent;
    private AdapterBuyerNoteThread buyerNoteThreadAdapter;
    public CustomFileTabs customFileTabs;
    LayoutInflater layoutInflater;
    RecyclerView recyclerViewAddNote;
    View stickyBottomNoteAddEdittextButtons;
    View stickyTopTextNoteAdd;

    // Fetches the buyer note thread for this item; on any failure, falls back to showing the plain owner notes.
    private void fetchBuyerNoteThread(final CustomFileItems currentItem,
                                      final List<BuyerNoteMessage> thread,
                                      final TextView stickyTextView,
                                      final RecyclerView list) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_buyer_note_thread");
            jsonObject.put("file_id", currentItem.getCustomFileId());
            jsonObject.put("detail_id", currentItem.getDetailId());
        } catch (JSONException e) {
            // If the request can't even be built, fall back to the plain owner section so the dialog is never left empty.
            showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
            return;
        }

        ConnectionRequest.OnGetReplyFromServer getReplyFromServer = new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                // The thread is replaced only when message_type is true and the reply has a
                // "messages" key. If that key holds no array, the thread is cleared and left
                // empty.
                boolean messageType = reply.optBoolean("message_type", false);
                if (messageType && reply.has("messages")) {
                    thread.clear();
                    JSONArray messages = reply.optJSONArray("messages");
                    if (messages != null) {
                        for (int i = 0; i < messages.length(); i++) {
                            // Entries that come back null are skipped, so one bad element does not
                            // drop the rest.
                            BuyerNoteMessage message = BuyerNoteMessage.fromJson(messages.optJSONObject(i));
                            if (message != null) {
                                thread.add(message);
                            }
                        }
                    }
                    sortThreadOldestFirst(thread);
                    if (buyerNoteThreadAdapter != null) {
                        buyerNoteThreadAdapter.notifyDataSetChanged();
                    }
                    // If the file was shared at some point (ever_shared flag from the server) but is not shared now,
                    // the header says unshared; a live counterpart makes it read-only.
                    boolean everShared = reply.optBoolean("ever_shared", false);
                    // With no customFileTabs this is false, so the unshared header needs tabs to
                    // be present.
                    final boolean isUnshared = customFileTabs != null && !customFileTabs.isShared();
                    // A live counterpart takes precedence over the unshared header.
                    if (customFileTabs != null && customFileTabs.hasLiveCounterpart()) {
                        stickyTextView.setText(R.string.note_history_read_only);
                    } else if (everShared && isUnshared) {
                        stickyTextView.setText(R.string.note_thread_unshared);
                    } else {
                        stickyTextView.setText(R.string.customer);
                    }
                    // Thread rendered — pin the sheet to the bottom.
                    scrollNoteListToEnd(list, thread.size());
                } else {
                    // No thread in the reply: show the owner's notes instead.
                    showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Even if the thread fetch fails, show the start of the conversation (owner's buyer-facing notes).
                showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
            }
        };
        // No error display; failures fall back to the owner-notes section.
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, getReplyFromServer);
    }

    // Fallback thread when the reply fetch fails: just the owner's customer notes for this item.
    private void showOwnerBuyerNotes(CustomFileItems currentItem,
                                     List<BuyerNoteMessage> thread,
                                     TextView stickyTextView,
                                     RecyclerView list) {
        thread.clear();
        for (CustomFileNote note : CustomFileNote.getCustomerNotesFromList(currentItem.getCustomFileNoteList())) {
            // Owner notes are shown as "you" messages carrying their detail id, so edits and
            // removals can find the row by that id.
            thread.add(new BuyerNoteMessage("you", note.getNote(), note.getDate(), note.getDetailId()));
        }
        sortThreadOldestFirst(thread);
        if (buyerNoteThreadAdapter != null) {
            buyerNoteThreadAdapter.notifyDataSetChanged();
        }
        stickyTextView.setText(customFileTabs != null && customFileTabs.hasLiveCounterpart()
                ? R.string.note_history_read_only
                : R.string.customer);
        scrollNoteListToEnd(list, thread.size());
    }

    // Anchors the note list at the newest note.
    private void pinNoteSheetToLatest(RecyclerView list) {
        // Stack-from-end only applies to a LinearLayoutManager; any other layout manager is left
        // as it is.
        if (list != null && list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).setStackFromEnd(true);
        }
    }

    private void scrollNoteListToEnd(RecyclerView list, int itemCount) {
        // An empty list schedules no scroll at all.
        if (itemCount <= 0 || list == null) {
            return;
        }
        // Posted so the first attempt runs after the pending layout pass.
        list.post(() -> scrollNoteSheetToBottom(list, 0));
    }

    // Layout settles over a few frames, so the scroll is retried a few times
    // while the list is still attached.
    private void scrollNoteSheetToBottom(RecyclerView list, int attempt) {
        // Attempts run from 0 to 5, so there are at most six passes. A detached list stops the
        // chain.
        if (!list.isAttachedToWindow() || attempt > 5) {
            return;
        }
        // Scroll the hosting NestedScrollView itself to the feed's true bottom.
        NestedScrollView host = findNoteSheetScroller(list);
        if (host != null && host.getHeight() != 0 && host.getChildCount() != 0) {
            // The target is the child height minus the viewport height, floored at 0. For example,
            // content 1200 and viewport 800 scroll to 400; content 500 scrolls to 0.
            host.scrollTo(0, Math.max(0, host.getChildAt(0).getHeight() - host.getHeight()));
            // A pass can measure before all item bindings are laid out.
            // Re-scroll if the late settled layout moved our target.
            host.post(() -> {
                if (host.getChildCount() == 0) {
                    return;
                }
                int bottom = Math.max(0, host.getChildAt(0).getHeight() - host.getHeight());
                // Retries only if the settled bottom is still below the current scroll and
                // attempts remain.
                if (bottom > host.getScrollY() && attempt < 5) {
                    scrollNoteSheetToBottom(list, attempt + 1);
                }
            });
            return;
        }
        // The host is not found or not measured yet, so it is tried again next frame. This counts
        // against the same cap, so a list with no NestedScrollView ancestor gives up after the
        // last attempt.
        list.post(() -> scrollNoteSheetToBottom(list, attempt + 1));
    }

    private NestedScrollView findNoteSheetScroller(View start) {
        // Returns the nearest NestedScrollView ancestor, or null if there is none.
        for (ViewParent p = start.getParent(); p != null; p = p.getParent()) {
            if (p instanceof NestedScrollView) {
                return (NestedScrollView) p;
            }
        }
        return null;
    }

    /**
     * Dates are compared as strings, so the order is chronological only if the date format sorts
     * lexicographically. A null date counts as "" and sorts first. Equal dates fall back to the
     * detail id, so the order is deterministic.
     */
    private void sortNotesOldestFirst(List<CustomFileNote> notes) {
        notes.sort((a, b) -> {
            String da = a.getDate() == null ? "" : a.getDate();
            String db = b.getDate() == null ? "" : b.getDate();
            int byDate = da.compareTo(db);
            return byDate != 0 ? byDate : Integer.compare(a.getDetailId(), b.getDetailId());
        });
    }

    /**
     * Same ordering as the notes: string date, null first, then note id as the tiebreak.
     */
    private void sortThreadOldestFirst(List<BuyerNoteMessage> thread) {
        thread.sort((a, b) -> {
            String da = a.getDate() == null ? "" : a.getDate();
            String db = b.getDate() == null ? "" : b.getDate();
            int byDate = da.compareTo(db);
            return byDate != 0 ? byDate : Integer.compare(a.getNoteId(), b.getNoteId());
        });
    }

    private CustomFileNote findBuyerNote(CustomFileItems items, int detailId) {
        for (CustomFileNote note : items.getCustomFileNoteList()) {
            // Returns the first note with this detail id whose supplierBuyer value is 1, or null
            // if none matches.
            if (note.getDetailId() == detailId && note.getSupplierBuyer() == 1) {
                return note;
            }
        }
        return null;
    }

    private void saveNoteWhenImeDone(EditText editText, View sendButton) {
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Handles the IME done action and hardware Enter on key-down. Enter key-up is not
            // consumed here, so one press sends once.
            boolean sendAction = actionId == EditorInfo.IME_ACTION_DONE;
            boolean enterKey = keyEvent != null
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            if (!sendAction && !enterKey) {
                return false;
            }
            // Going through performClick keeps the button's own guards (in-flight flag, empty
            // text).
            sendButton.performClick();
            return true;
        });
    }

    private void setNoteComposerSending(View sendButton, View progressBar, boolean sending) {
        sendButton.setEnabled(!sending);
        // INVISIBLE keeps the button's space, so the row does not shift while the progress bar
        // shows.
        sendButton.setVisibility(sending ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    private void clearNoteEntryIfUnchanged(EditText editText, String submittedText) {
        String currentText = editText.getText().toString().trim();
        // Clears only if the trimmed text is still what was sent, so text typed during the request
        // is kept.
        if (submittedText.equals(currentText)) {
            editText.setText("");
        }
    }

    private void setNoteEditRequestBusy(Button saveButton, View saveProgress, Button deleteButton, Button cancelButton, boolean sending) {
        setNoteComposerSending(saveButton, saveProgress, sending);
        deleteButton.setEnabled(!sending);
        cancelButton.setEnabled(!sending);
    }

    // Opens a sticky dialog listing the item's supplier notes, with an entry
    // field and add button at the bottom. Tapping a note opens the edit dialog.
    private void showSupplierNoteSheet(CustomFileItems currentItem, String title, int position, TextView noteCountView) {

        addNoteDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfileitem_add_note, null);
        stickyBottomNoteAddEdittextButtons = layoutInflater.inflate(R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons, null);
        stickyTopTextNoteAdd = layoutInflater.inflate(R.layout.sticky_top_textview, null);

        recyclerViewAddNote = addNoteDialogContent.findViewById(R.id.add_customfileitem_note_recyclerview);
        decorateRecyclerView(recyclerViewAddNote);
        pinNoteSheetToLatest(recyclerViewAddNote);

        List<CustomFileNote> supplierNotes = CustomFileNote
                .getSupplierNotesFromList(currentItem.getCustomFileNoteList());
        sortNotesOldestFirst(supplierNotes);
        adapterCustomFileNoteEntry = new AdapterCustomFileNoteEntry(getActivity(),
                supplierNotes,
                // item tap opens the edit dialog for that note
                new AdapterCustomFileNoteEntry.OnNoteClickListener() {
                    @Override
                    public void onNoteClick(CustomFileNote note, int noteIndex) {
                        // Type 2 makes the edit dialog flash the supplier-note wrapper after
                        // saving.
                        showEditNoteDialog(note, currentItem, position, 2);
                    }
                });
        recyclerViewAddNote.setAdapter(adapterCustomFileNoteEntry);

        addNoteDialog = ShowDialog.getStickyDialog(this.getActivity(), title, stickyTopTextNoteAdd, addNoteDialogContent, stickyBottomNoteAddEdittextButtons, 70);
        // The old flash is cleared before a new one can be armed for this sheet.
        clearNoteFlash();
        // flash armed now, shown once the sheet closes
        flashArmedNoteWhenSheetCloses(addNoteDialog);

        TextView supplierTagTextView = stickyTopTextNoteAdd.findViewById(R.id.top_sticky_textview);
        EditText editText = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_note_edittext);
        Button saveNoteButton = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_suppliernote_btn);
        View notePostProgress = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_supplier_note_progress);

        supplierTagTextView.setText(R.string.supplier);
        // This sheet only adds supplier notes, so the customer slot is hidden.
        stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customer_note_slot).setVisibility(View.GONE);
        saveNoteButton.setText(R.string.add);
        addNoteDialog.show();

        // Open or reopen always lands on the newest note.
        scrollNoteListToEnd(recyclerViewAddNote, supplierNotes.size());

        // Guard against rapid double-tap on send creating duplicate notes.
        final boolean[] noteSendInFlight = {false};
        saveNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteSendInFlight[0]) {
                    return;
                }
                final String submittedText = editText.getText().toString().trim();
                if (submittedText.isEmpty()) {
                    return;
                }
                // The flag is set before the request and cleared only by the second callback
                // passed to saveNewNote.
                noteSendInFlight[0] = true;
                setNoteComposerSending(saveNoteButton, notePostProgress, true);
                saveNewNote(currentItem.getDetailId(), currentItem.getCustomFileId(), 2, submittedText,
                        new OnSaveInstantChanges() {
                            @Override
                            public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                                try {
                                    // A missing or mistyped field is rethrown unchecked, and the
                                    // note is not added locally.
                                    JSONObject responseData = jsonObject.getJSONObject("data");
                                    int detailId = responseData.getInt("detail_id");
                                    int customFileId = responseData.getInt("custom_file_id");
                                    int customFileDetailId = responseData.getInt("custom_file_detail_id");
                                    String note = responseData.getString("note");
                                    int supplier_buyer = responseData.getInt("supp_buyer");
                                    String date = responseData.getString("date");
                                    CustomFileNote customFileNote = new CustomFileNote(detailId, note, customFileDetailId, customFileId, supplier_buyer, date);
                                    // The note is appended both to the item's note list and to
                                    // supplierNotes, the list the adapter shows. The insert
                                    // position is supplierNotes' last index.
                                    currentItem.getCustomFileNoteList().add(customFileNote);
                                    supplierNotes.add(customFileNote);
                                    adapterCustomFileNoteEntry
                                            .notifyItemInserted(supplierNotes.size() - 1);
                                    refreshRecyclerViewWithPosition(position);
                                    armNoteFlash(position, R.id.customfileitem_supplier_note_wrapper);
                                    // Runs after a successful save only.
                                    clearNoteEntryIfUnchanged(editText, submittedText);
                                    scrollNoteListToEnd(recyclerViewAddNote, supplierNotes.size());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        },
                        () -> {
                            noteSendInFlight[0] = false;
                            setNoteComposerSending(saveNoteButton, notePostProgress, false);
                        });
            }
        });
        // also wire IME action so keyboard done/enter does the same
        saveNoteWhenImeDone(editText, saveNoteButton);
    }

    // Opens a dialog prefilled with this note's text; save updates this note,
    // an empty text or the delete button asks to remove it.
    private void showEditNoteDialog(CustomFileNote note, CustomFileItems currentItem, int itemPosition, int noteType) {
        String noteText = note.getNote();
        Dialog editNoteDialog = new ShowDialog(getActivity()).getNoteEditDialog(R.string.edit_note, noteText);
        EditText dialogNoteEditText = editNoteDialog.findViewById(R.id.dialog_note_edit_text);
        Button dialogNoteCancelButton = editNoteDialog.findViewById(R.id.dialog_note_cancel_btn);
        Button dialogNoteSaveButton = editNoteDialog.findViewById(R.id.dialog_note_save_btn);
        Button dialogNoteDeleteButton = editNoteDialog.findViewById(R.id.dialog_note_delete_btn);
        View dialogNoteSaveProgress = editNoteDialog.findViewById(R.id.dialog_note_save_progress);
        View dialogNoteDeleteProgress = editNoteDialog.findViewById(R.id.dialog_note_delete_progress);

        // Guard against update or delete double-tap flooding the server.
        final boolean[] noteEditInFlight = {false};

        dialogNoteEditText.requestFocus();
        // Opens with the keyboard up on the prefilled text.
        editNoteDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editNoteDialog.show();

        dialogNoteCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is ignored while a request runs, so the dialog stays open until the
                // request settles.
                if (noteEditInFlight[0]) return;
                editNoteDialog.dismiss();
            }
        });

        View.OnClickListener dialogNoteSaveButtonOnClickListener;

        dialogNoteSaveButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteEditInFlight[0]) return;
                String updatedNoteText = dialogNoteEditText.getText().toString().trim();
                // Saving empty text does not send an update; it goes to the delete confirmation
                // instead.
                if (updatedNoteText.isEmpty()) {
                    confirmRemoveNote(note, currentItem, itemPosition, editNoteDialog,
                            dialogNoteDeleteButton, dialogNoteDeleteProgress,
                            dialogNoteSaveButton, dialogNoteCancelButton, noteEditInFlight);
                    return;
                }
                noteEditInFlight[0] = true;
                setNoteEditRequestBusy(dialogNoteSaveButton, dialogNoteSaveProgress,
                        dialogNoteDeleteButton, dialogNoteCancelButton, true);

                saveNoteUpdate(note, updatedNoteText, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                        // The local note changes only after the server reports success.
                        note.setNote(updatedNoteText);
                        if (adapterCustomFileNoteEntry != null) {
                            adapterCustomFileNoteEntry.notifyDataSetChanged();
                        }
                        // update the row in the open reply thread too
                        if (buyerNoteThreadAdapter != null) {
                            // The open thread row is matched by the note's detail id.
                            buyerNoteThreadAdapter.replaceText(note.getDetailId(), updatedNoteText);
                        }
                        refreshRecyclerViewWithPosition(itemPosition);
                        // Note type 1 flashes the customer-note wrapper; any other value flashes
                        // the supplier one.
                        armNoteFlash(itemPosition, noteType == 1
                                ? R.id.customfileitem_customer_note_wrapper
                                : R.id.customfileitem_supplier_note_wrapper);
                        editNoteDialog.dismiss();
                    }
                }, () -> {
                    noteEditInFlight[0] = false;
                    setNoteEditRequestBusy(dialogNoteSaveButton, dialogNoteSaveProgress,
                            dialogNoteDeleteButton, dialogNoteCancelButton, false);
                });
            }
        };

        dialogNoteSaveButton.setOnClickListener(dialogNoteSaveButtonOnClickListener);
        dialogNoteDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteEditInFlight[0]) return;
                confirmRemoveNote(note, currentItem, itemPosition, editNoteDialog,
                        dialogNoteDeleteButton, dialogNoteDeleteProgress,
                        dialogNoteSaveButton, dialogNoteCancelButton, noteEditInFlight);
            }
        });
    }

    // Confirm gate for note removal; the note is removed by saving it with empty text.
    private void confirmRemoveNote(CustomFileNote note, CustomFileItems currentItem, int itemPosition,
                                   Dialog editNoteDialog,
                                   Button saveBtn, View saveProgress, Button deleteBtn, Button cancelBtn,
                                   boolean[] noteEditInFlight) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.sure_to_delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // Checked again here because a request may have started while the confirmation
                    // was open.
                    if (noteEditInFlight[0]) return;
                    noteEditInFlight[0] = true;
                    setNoteEditRequestBusy(saveBtn, saveProgress, deleteBtn, cancelBtn, true);
                    // Empty text is what removes the note.
                    saveNoteUpdate(note, "", new OnSaveInstantChanges() {
                        @Override
                        public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                            // The note is removed from the item's list only. The supplier sheet is
                            // dismissed below when it is showing.
                            currentItem.getCustomFileNoteList().remove(note);
                            if (adapterCustomFileNoteEntry != null) {
                                adapterCustomFileNoteEntry.notifyDataSetChanged();
                            }
                            if (buyerNoteThreadAdapter != null) {
                                buyerNoteThreadAdapter.removeNote(note.getDetailId());
                            }
                            refreshRecyclerViewWithPosition(itemPosition);
                            editNoteDialog.dismiss();
                            // Also closes the supplier sheet if it is open, so it is not left
                            // listing the removed note.
                            if (addNoteDialog != null && addNoteDialog.isShowing()) {
                                addNoteDialog.dismiss();
                            }
                        }
                    }, () -> {
                        noteEditInFlight[0] = false;
                        setNoteEditRequestBusy(saveBtn, saveProgress, deleteBtn, cancelBtn, false);
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // Callback run when a note change has been saved successfully.
    public interface OnSaveInstantChanges {
        void onSaveInstantChangesSuccessFn(JSONObject jsonObject);
    }

}
