/*
 * Binds a help bottom sheet with nine TextViews under a LinearLayout root. inflate builds the tree
 * from R.layout.bottomsheet_workbench_help and passes it to bind. bind looks up each TextView by
 * id and fails with the name of the first one not found.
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
 * Instances exist only through inflate or bind. Every public field is a TextView that bind has
 * confirmed exists.
 */
public final class BottomsheetWorkbenchHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine TextView fields are set once in the constructor and never change. Code that sets
   * their text works on whatever views this binding was bound to.
   */
  @NonNull
  public final TextView workbenchHelpExport;

  @NonNull
  public final TextView workbenchHelpFindLine;

  @NonNull
  public final TextView workbenchHelpFindTitle;

  @NonNull
  public final TextView workbenchHelpOpenLine;

  @NonNull
  public final TextView workbenchHelpOpenTitle;

  @NonNull
  public final TextView workbenchHelpStartLine;

  @NonNull
  public final TextView workbenchHelpStartTitle;

  @NonNull
  public final TextView workbenchHelpSupport;

  @NonNull
  public final TextView workbenchHelpWhat;

  /**
   * The constructor stores the views without checking them and relies on bind to pass only found,
   * non-null views.
   */
  private BottomsheetWorkbenchHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workbenchHelpExport, @NonNull TextView workbenchHelpFindLine,
      @NonNull TextView workbenchHelpFindTitle, @NonNull TextView workbenchHelpOpenLine,
      @NonNull TextView workbenchHelpOpenTitle, @NonNull TextView workbenchHelpStartLine,
      @NonNull TextView workbenchHelpStartTitle, @NonNull TextView workbenchHelpSupport,
      @NonNull TextView workbenchHelpWhat) {
    this.rootView = rootView;
    this.workbenchHelpExport = workbenchHelpExport;
    this.workbenchHelpFindLine = workbenchHelpFindLine;
    this.workbenchHelpFindTitle = workbenchHelpFindTitle;
    this.workbenchHelpOpenLine = workbenchHelpOpenLine;
    this.workbenchHelpOpenTitle = workbenchHelpOpenTitle;
    this.workbenchHelpStartLine = workbenchHelpStartLine;
    this.workbenchHelpStartTitle = workbenchHelpStartTitle;
    this.workbenchHelpSupport = workbenchHelpSupport;
    this.workbenchHelpWhat = workbenchHelpWhat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWorkbenchHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWorkbenchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, is returned. The
    // parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.bottomsheet_workbench_help, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWorkbenchHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Unlike the scroll-view bindings, this method does not cast the root before the lookups. A
    // root that is not a LinearLayout is only caught by the cast at the return, after all nine
    // children are found, so a missing child is reported first.
    missingId: {
      // The view found for each id is cast to TextView on assignment. A view with the right id but
      // another type throws ClassCastException rather than leaving the block.
      id = R.id.workbench_help_export;
      TextView workbenchHelpExport = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpExport == null) {
        break missingId;
      }

      id = R.id.workbench_help_find_line;
      TextView workbenchHelpFindLine = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpFindLine == null) {
        break missingId;
      }

      id = R.id.workbench_help_find_title;
      TextView workbenchHelpFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpFindTitle == null) {
        break missingId;
      }

      id = R.id.workbench_help_open_line;
      TextView workbenchHelpOpenLine = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpOpenLine == null) {
        break missingId;
      }

      id = R.id.workbench_help_open_title;
      TextView workbenchHelpOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpOpenTitle == null) {
        break missingId;
      }

      // The lookup order is fixed. If workbench_help_start_line and workbench_help_what are both
      // missing, the exception names only workbench_help_start_line.
      id = R.id.workbench_help_start_line;
      TextView workbenchHelpStartLine = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpStartLine == null) {
        break missingId;
      }

      id = R.id.workbench_help_start_title;
      TextView workbenchHelpStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpStartTitle == null) {
        break missingId;
      }

      id = R.id.workbench_help_support;
      TextView workbenchHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpSupport == null) {
        break missingId;
      }

      id = R.id.workbench_help_what;
      TextView workbenchHelpWhat = ViewBindings.findChildViewById(rootView, id);
      if (workbenchHelpWhat == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded; the cast of the root to LinearLayout
      // happens here.
      return new BottomsheetWorkbenchHelpBinding((LinearLayout) rootView, workbenchHelpExport,
          workbenchHelpFindLine, workbenchHelpFindTitle, workbenchHelpOpenLine,
          workbenchHelpOpenTitle, workbenchHelpStartLine, workbenchHelpStartTitle,
          workbenchHelpSupport, workbenchHelpWhat);
    }
    // The saved id is turned into its package:id/entry name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
