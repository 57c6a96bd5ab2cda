/*
 * Holds the four MaterialButton views of the share-workbench sheet's bottom bar under a
 * LinearLayout root. Either inflate method builds the layout and hands the root to bind, which
 * looks up each button by ID and throws a NullPointerException naming the first ID it cannot find.
 * No public field refers to the root; it is reachable only through getRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetShareWorkbenchStickyBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton shareCloseBtn;

  @NonNull
  public final MaterialButton shareGenerateBtn;

  @NonNull
  public final MaterialButton shareManageBackBtn;

  @NonNull
  public final MaterialButton shareManageSaveBtn;

  /**
   * Argument order matters: all four buttons share the MaterialButton type, so swapped arguments
   * in bind would compile and connect callers' handlers to the wrong button.
   */
  private BottomsheetShareWorkbenchStickyBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton shareCloseBtn, @NonNull MaterialButton shareGenerateBtn,
      @NonNull MaterialButton shareManageBackBtn, @NonNull MaterialButton shareManageSaveBtn) {
    this.rootView = rootView;
    this.shareCloseBtn = shareCloseBtn;
    this.shareGenerateBtn = shareGenerateBtn;
    this.shareManageBackBtn = shareManageBackBtn;
    this.shareManageSaveBtn = shareManageSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetShareWorkbenchStickyBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetShareWorkbenchStickyBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so bind receives the inflated root itself; attaching is
    // then done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_share_workbench_sticky_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetShareWorkbenchStickyBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order close, generate, back, save; if share_generate_btn is missing, the
    // close button is found, the second lookup breaks out, and the message names
    // share_generate_btn.
    missingId: {
      id = R.id.share_close_btn;
      MaterialButton shareCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCloseBtn == null) {
        break missingId;
      }

      id = R.id.share_generate_btn;
      MaterialButton shareGenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareGenerateBtn == null) {
        break missingId;
      }

      id = R.id.share_manage_back_btn;
      MaterialButton shareManageBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareManageBackBtn == null) {
        break missingId;
      }

      id = R.id.share_manage_save_btn;
      MaterialButton shareManageSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareManageSaveBtn == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is a ViewGroup but not a
      // LinearLayout passes every lookup and then fails with a ClassCastException on this cast.
      return new BottomsheetShareWorkbenchStickyBottomBinding((LinearLayout) rootView,
          shareCloseBtn, shareGenerateBtn, shareManageBackBtn, shareManageSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
