/*
 * Binds the sticky_bottom_add_cust_supp_note_textarea_buttons layout: a LinearLayout with one note
 * EditText and, for customer and for supplier, a FrameLayout slot, a ProgressBar and a
 * MaterialButton. inflate loads the layout without attaching it, optionally adds it to parent, and
 * hands the root to bind. bind resolves all seven children by id into final public fields, so
 * callers reach them directly from the returned instance. If any child is absent, no binding is
 * built, and a NullPointerException names the first absent id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for {@code R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons}:
 *   <item>  add_note_edittext           (note text)</item>
 *   <item>  add_customer_note_slot / add_customer_note_progress / add_customernote_btn</item>
 *   <item>  add_supplier_note_slot / add_supplier_note_progress / add_suppliernote_btn</item>
 */
public final class StickyBottomAddCustSuppNoteTextareaButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * These public final views are set once in the constructor and are never null, since bind
     * constructs an instance only after every lookup succeeds.
     */
    public final ProgressBar addCustomerNoteProgress;

    public final FrameLayout addCustomerNoteSlot;

    public final MaterialButton addCustomernoteBtn;

    public final EditText addNoteEdittext;

    public final ProgressBar addSupplierNoteProgress;

    public final FrameLayout addSupplierNoteSlot;

    public final MaterialButton addSuppliernoteBtn;

    private StickyBottomAddCustSuppNoteTextareaButtonsBinding(LinearLayout rootView,
            ProgressBar addCustomerNoteProgress, FrameLayout addCustomerNoteSlot,
            MaterialButton addCustomernoteBtn, EditText addNoteEdittext,
            ProgressBar addSupplierNoteProgress, FrameLayout addSupplierNoteSlot,
            MaterialButton addSuppliernoteBtn) {
        this.rootView = rootView;
        this.addCustomerNoteProgress = addCustomerNoteProgress;
        this.addCustomerNoteSlot = addCustomerNoteSlot;
        this.addCustomernoteBtn = addCustomernoteBtn;
        this.addNoteEdittext = addNoteEdittext;
        this.addSupplierNoteProgress = addSupplierNoteProgress;
        this.addSupplierNoteSlot = addSupplierNoteSlot;
        this.addSuppliernoteBtn = addSuppliernoteBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomAddCustSuppNoteTextareaButtonsBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomAddCustSuppNoteTextareaButtonsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root instead of parent; parent, if
        // non-null, still supplies layout params. attachToParent true therefore needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomAddCustSuppNoteTextareaButtonsBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so when a lookup yields null the break carries the
        // failing id out of the labeled block. Lookups run in the order below, not the order given
        // in the class comment. With both add_customer_note_progress and add_note_edittext absent,
        // the message names add_customer_note_progress because it is checked first.
        missingId: {
            id = R.id.add_customer_note_progress;
            ProgressBar addCustomerNoteProgress = ViewBindings.findChildViewById(rootView, id);
            if (addCustomerNoteProgress == null) {
                break missingId;
            }

            id = R.id.add_customer_note_slot;
            FrameLayout addCustomerNoteSlot = ViewBindings.findChildViewById(rootView, id);
            if (addCustomerNoteSlot == null) {
                break missingId;
            }

            id = R.id.add_customernote_btn;
            MaterialButton addCustomernoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCustomernoteBtn == null) {
                break missingId;
            }

            id = R.id.add_note_edittext;
            EditText addNoteEdittext = ViewBindings.findChildViewById(rootView, id);
            if (addNoteEdittext == null) {
                break missingId;
            }

            id = R.id.add_supplier_note_progress;
            ProgressBar addSupplierNoteProgress = ViewBindings.findChildViewById(rootView, id);
            if (addSupplierNoteProgress == null) {
                break missingId;
            }

            id = R.id.add_supplier_note_slot;
            FrameLayout addSupplierNoteSlot = ViewBindings.findChildViewById(rootView, id);
            if (addSupplierNoteSlot == null) {
                break missingId;
            }

            id = R.id.add_suppliernote_btn;
            MaterialButton addSuppliernoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (addSuppliernoteBtn == null) {
                break missingId;
            }

            // Reached only after all seven lookups are non-null; the LinearLayout cast throws
            // ClassCastException for any other root type.
            return new StickyBottomAddCustSuppNoteTextareaButtonsBinding((LinearLayout) rootView,
                    addCustomerNoteProgress, addCustomerNoteSlot, addCustomernoteBtn, addNoteEdittext,
                    addSupplierNoteProgress, addSupplierNoteSlot, addSuppliernoteBtn);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
