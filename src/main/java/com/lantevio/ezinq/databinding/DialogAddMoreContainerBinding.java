/*
 * Gives typed access to the add-more-container dialog layout, rooted at a LinearLayout. bind looks
 * up a text entry, two MaterialButtons, two Spinners and a title TextView by id. It also wraps an
 * included date section in its own IncDateTextviewBinding by calling that class's bind on the
 * included view. Any missing id makes bind throw NullPointerException naming the first absent one
 * in lookup order, so a returned instance has every view and the nested binding set.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAddMoreContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText dialogMoreConNoEntry;

    @NonNull
    public final MaterialButton dialogmorecontainercancelbtn;

    @NonNull
    public final MaterialButton dialogmorecontainerconfirmbtn;

    @NonNull
    public final Spinner moreConBlSpinner;

    /**
     * A nested binding rather than a plain View. The views inside the included section are reached
     * through its fields, not through this class.
     */
    @NonNull
    public final IncDateTextviewBinding moreConDateInclude;

    @NonNull
    public final TextView moreConTitle;

    @NonNull
    public final Spinner moreConTypeSpinner;

    /**
     * Private; bind calls it only after every lookup and the nested bind have succeeded.
     */
    private DialogAddMoreContainerBinding(@NonNull LinearLayout rootView,
            @NonNull EditText dialogMoreConNoEntry, @NonNull MaterialButton dialogmorecontainercancelbtn,
            @NonNull MaterialButton dialogmorecontainerconfirmbtn,
            @NonNull Spinner moreConBlSpinner,
            @NonNull IncDateTextviewBinding moreConDateInclude,
            @NonNull TextView moreConTitle, @NonNull Spinner moreConTypeSpinner) {
        this.rootView = rootView;
        this.dialogMoreConNoEntry = dialogMoreConNoEntry;
        this.dialogmorecontainercancelbtn = dialogmorecontainercancelbtn;
        this.dialogmorecontainerconfirmbtn = dialogmorecontainerconfirmbtn;
        this.moreConBlSpinner = moreConBlSpinner;
        this.moreConDateInclude = moreConDateInclude;
        this.moreConTitle = moreConTitle;
        this.moreConTypeSpinner = moreConTypeSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddMoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddMoreContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends LayoutParams to the root. Attaching happens afterwards through
        // addView, only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.dialog_add_more_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddMoreContainerBinding bind(@NonNull View rootView) {
        // The lookups follow the id names alphabetically, and the first one that finds nothing
        // throws at once, so later ids are never searched.
        int id = R.id.dialog_more_con_no_entry;
        EditText dialogMoreConNoEntry = ViewBindings.findChildViewById(rootView, id);
        if (dialogMoreConNoEntry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both buttons are MaterialButtons. A plain Button found under one of these ids would fail
        // the generic cast with ClassCastException rather than returning null.
        id = R.id.dialogmorecontainercancelbtn;
        MaterialButton dialogmorecontainercancelbtn = ViewBindings.findChildViewById(rootView, id);
        if (dialogmorecontainercancelbtn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.dialogmorecontainerconfirmbtn;
        MaterialButton dialogmorecontainerconfirmbtn = ViewBindings.findChildViewById(rootView, id);
        if (dialogmorecontainerconfirmbtn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.more_con_bl_spinner;
        Spinner moreConBlSpinner = ViewBindings.findChildViewById(rootView, id);
        if (moreConBlSpinner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The included section is fetched as a plain View under more_con_date_include. Only its
        // presence is checked here; its inner views are checked by the nested bind that follows.
        id = R.id.more_con_date_include;
        View moreConDateInclude = ViewBindings.findChildViewById(rootView, id);
        if (moreConDateInclude == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs before the title and type spinner lookups, so a failure inside the included
        // section, raised by IncDateTextviewBinding.bind, surfaces before either of those ids
        // would be reported missing.
        IncDateTextviewBinding moreConDateIncludeBinding = IncDateTextviewBinding.bind(moreConDateInclude);

        id = R.id.more_con_title;
        TextView moreConTitle = ViewBindings.findChildViewById(rootView, id);
        if (moreConTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.more_con_type_spinner;
        Spinner moreConTypeSpinner = ViewBindings.findChildViewById(rootView, id);
        if (moreConTypeSpinner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Stores the nested binding, not the raw included View, in the moreConDateInclude field.
        // The root must be a LinearLayout, or this cast throws ClassCastException after all
        // lookups have succeeded.
        return new DialogAddMoreContainerBinding((LinearLayout) rootView, dialogMoreConNoEntry,
                dialogmorecontainercancelbtn, dialogmorecontainerconfirmbtn, moreConBlSpinner,
                moreConDateIncludeBinding, moreConTitle, moreConTypeSpinner);
    }
}
