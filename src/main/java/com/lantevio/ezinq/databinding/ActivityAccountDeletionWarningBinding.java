/*
 * Binds the account-deletion warning layout: a root LinearLayout holding a proceed button, a
 * toolbar and a LinearLayout row. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up the three children in a fixed order and builds the binding only if all of
 * them are found, and otherwise it reports the first id it could not find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityAccountDeletionWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button proceedBtn;

  @NonNull
  public final Toolbar toolbarDeletionWarning;

  @NonNull
  public final LinearLayout warnSubusersRow;

  private ActivityAccountDeletionWarningBinding(@NonNull LinearLayout rootView,
      @NonNull Button proceedBtn, @NonNull Toolbar toolbarDeletionWarning,
      @NonNull LinearLayout warnSubusersRow) {
    this.rootView = rootView;
    this.proceedBtn = proceedBtn;
    this.toolbarDeletionWarning = toolbarDeletionWarning;
    this.warnSubusersRow = warnSubusersRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeletionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeletionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout parameters, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_account_deletion_warning, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeletionWarningBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.proceed_btn;
      Button proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_deletion_warning;
      Toolbar toolbarDeletionWarning = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeletionWarning == null) {
        break missingId;
      }

      id = R.id.warn_subusers_row;
      LinearLayout warnSubusersRow = ViewBindings.findChildViewById(rootView, id);
      if (warnSubusersRow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAccountDeletionWarningBinding((LinearLayout) rootView, proceedBtn,
          toolbarDeletionWarning, warnSubusersRow);
    }
    // id is reassigned just before each lookup, so the name resolved here belongs to the lookup
    // that failed. For example, it is the toolbar's id when the proceed button was found but the
    // toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
