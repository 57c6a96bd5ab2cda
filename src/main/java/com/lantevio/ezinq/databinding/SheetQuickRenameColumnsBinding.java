/*
 * Binds the sheet_quick_rename_columns layout, whose LinearLayout root holds two MaterialButtons,
 * a LinearLayout container and two TextViews. Either inflate overload inflates the layout and
 * routes the root through bind. bind checks the five children in a fixed order. It either builds
 * the binding or throws, naming the first missing id. All fields are final and set once, so a
 * binding belongs to one inflated tree, and re-inflating needs a new binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

/**
 * Generated Binding Class for the sheet_quick_rename_columns layout file.
 */
public final class SheetQuickRenameColumnsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast bind applies to the supplied root.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton quickRenameClose;

  @NonNull public final MaterialButton quickRenameConfirm;

  /**
   * Found by id like the other children, so bind requires it to be present whatever it contains.
   */
  @NonNull public final LinearLayout quickRenameFields;

  @NonNull public final TextView quickRenameIntro;

  @NonNull public final TextView quickRenameLater;

  private SheetQuickRenameColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton quickRenameClose, @NonNull MaterialButton quickRenameConfirm,
      @NonNull LinearLayout quickRenameFields, @NonNull TextView quickRenameIntro,
      @NonNull TextView quickRenameLater) {
    this.rootView = rootView;
    this.quickRenameClose = quickRenameClose;
    this.quickRenameConfirm = quickRenameConfirm;
    this.quickRenameFields = quickRenameFields;
    this.quickRenameIntro = quickRenameIntro;
    this.quickRenameLater = quickRenameLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetQuickRenameColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetQuickRenameColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the view is attached afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.sheet_quick_rename_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetQuickRenameColumnsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.quick_rename_close;
      // findChildViewById is generic, so the view's type is checked only at this typed assignment.
      // A different widget under this id throws ClassCastException rather than reaching the null
      // check.
      MaterialButton quickRenameClose = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameClose == null) {
        break missingId;
      }

      id = R.id.quick_rename_confirm;
      MaterialButton quickRenameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameConfirm == null) {
        break missingId;
      }

      id = R.id.quick_rename_fields;
      LinearLayout quickRenameFields = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameFields == null) {
        break missingId;
      }

      id = R.id.quick_rename_intro;
      TextView quickRenameIntro = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameIntro == null) {
        break missingId;
      }

      id = R.id.quick_rename_later;
      TextView quickRenameLater = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameLater == null) {
        break missingId;
      }

      // All five children have been found by this point. The root cast to LinearLayout is the only
      // remaining way for bind to fail.
      return new SheetQuickRenameColumnsBinding((LinearLayout) rootView, quickRenameClose,
          quickRenameConfirm, quickRenameFields, quickRenameIntro, quickRenameLater);
    }
    // For example, a layout missing only quick_rename_later passes the first four lookups and
    // breaks on the fifth. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
