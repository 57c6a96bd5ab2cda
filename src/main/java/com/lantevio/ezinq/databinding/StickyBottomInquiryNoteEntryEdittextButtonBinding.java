/*
 * Binds the sticky_bottom_inquiry_note_entry_edittext_button layout, a LinearLayout holding a note
 * EditText and a send MaterialButton. inflate loads it without attaching and passes the root to
 * bind. bind finds both views by id and either returns a binding whose public fields are never
 * null or throws, naming the first view it could not find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for {@code R.layout.sticky_bottom_inquiry_note_entry_edittext_button}:
 *   <item>  add_comment_box_edit_text     (note text)</item>
 *   <item>  add_comment_dialog_send_btn</item>
 */
public final class StickyBottomInquiryNoteEntryEdittextButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText addCommentBoxEditText;

    public final MaterialButton addCommentDialogSendBtn;

    private StickyBottomInquiryNoteEntryEdittextButtonBinding(LinearLayout rootView,
            EditText addCommentBoxEditText, MaterialButton addCommentDialogSendBtn) {
        this.rootView = rootView;
        this.addCommentBoxEditText = addCommentBoxEditText;
        this.addCommentDialogSendBtn = addCommentDialogSendBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomInquiryNoteEntryEdittextButtonBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomInquiryNoteEntryEdittextButtonBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false here returns the layout's root instead of parent. A non-null parent still gives
        // correct layout params, and the addView below needs it non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.sticky_bottom_inquiry_note_entry_edittext_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomInquiryNoteEntryEdittextButtonBinding bind(View rootView) {
        int id;
        // Each assignment to id comes before its lookup, so breaking out leaves id naming the view
        // that came back null. The EditText is checked before the button, so it is the one
        // reported when both are absent.
        missingId: {
            id = R.id.add_comment_box_edit_text;
            EditText addCommentBoxEditText = ViewBindings.findChildViewById(rootView, id);
            if (addCommentBoxEditText == null) {
                break missingId;
            }

            id = R.id.add_comment_dialog_send_btn;
            MaterialButton addCommentDialogSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCommentDialogSendBtn == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new StickyBottomInquiryNoteEntryEdittextButtonBinding((LinearLayout) rootView,
                    addCommentBoxEditText, addCommentDialogSendBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
