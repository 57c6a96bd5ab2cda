/*
 * Binds the contact-help bottom sheet (layout bottomsheet_contact_help), whose required children
 * are all TextViews. inflate and bind follow one path: inflation yields the root, and bind
 * resolves the five ids in order. bind creates the binding only when every id is present,
 * otherwise it throws a NullPointerException naming the first one missing. The references are
 * final and are set once in the private constructor.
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

/**
 * Holds no state besides the root and five final view references, fixed when bind builds it.
 */
public final class BottomsheetContactHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactHelpCreateLine;

  @NonNull
  public final TextView contactHelpCreateTitle;

  @NonNull
  public final TextView contactHelpSupport;

  @NonNull
  public final TextView contactHelpUse;

  @NonNull
  public final TextView contactHelpWhat;

  private BottomsheetContactHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactHelpCreateLine, @NonNull TextView contactHelpCreateTitle,
      @NonNull TextView contactHelpSupport, @NonNull TextView contactHelpUse,
      @NonNull TextView contactHelpWhat) {
    this.rootView = rootView;
    this.contactHelpCreateLine = contactHelpCreateLine;
    this.contactHelpCreateTitle = contactHelpCreateTitle;
    this.contactHelpSupport = contactHelpSupport;
    this.contactHelpUse = contactHelpUse;
    this.contactHelpWhat = contactHelpWhat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetContactHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static BottomsheetContactHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, so the manual addView that follows is
    // the only attaching done.
    View root = inflater.inflate(R.layout.bottomsheet_contact_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout at construction requires rootView to be this layout's root.
   */
  @NonNull
  public static BottomsheetContactHelpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so the throw after the block always
      // names the view that was not found.
      id = R.id.contact_help_create_line;
      TextView contactHelpCreateLine = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpCreateLine == null) {
        break missingId;
      }

      id = R.id.contact_help_create_title;
      TextView contactHelpCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpCreateTitle == null) {
        break missingId;
      }

      id = R.id.contact_help_support;
      TextView contactHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpSupport == null) {
        break missingId;
      }

      id = R.id.contact_help_use;
      TextView contactHelpUse = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpUse == null) {
        break missingId;
      }

      id = R.id.contact_help_what;
      TextView contactHelpWhat = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpWhat == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded.
      return new BottomsheetContactHelpBinding((LinearLayout) rootView, contactHelpCreateLine,
          contactHelpCreateTitle, contactHelpSupport, contactHelpUse, contactHelpWhat);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
