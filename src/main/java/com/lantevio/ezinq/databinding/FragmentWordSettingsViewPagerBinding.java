/*
 * Binds a page layout whose LinearLayout root holds a TextView, a RecyclerView and two included
 * sub-layouts. For each include, bind first finds the include's root view by ID and then hands it
 * to that sub-layout's own binding class through its bind method. The nested bindings are
 * therefore resolved before this one is built. A view missing at this level stops binding with a
 * NullPointerException naming its ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentWordSettingsViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the included layout's own binding rather than as a raw View, so its children are
   * reached through this field's members.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding incRetryDialog;

  /**
   * Same pattern as incRetryDialog: a nested binding built from the included layout's root view.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentLoading;

  @NonNull
  public final TextView noWordsVpWarning;

  @NonNull
  public final RecyclerView recyclerviewWordsViewpagerFragment;

  private FragmentWordSettingsViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull MiddleScreenReloadLayoutBinding incRetryDialog,
      @NonNull IncTransparentDialogBinding incTransparentLoading,
      @NonNull TextView noWordsVpWarning, @NonNull RecyclerView recyclerviewWordsViewpagerFragment) {
    this.rootView = rootView;
    this.incRetryDialog = incRetryDialog;
    this.incTransparentLoading = incTransparentLoading;
    this.noWordsVpWarning = noWordsVpWarning;
    this.recyclerviewWordsViewpagerFragment = recyclerviewWordsViewpagerFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordSettingsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordSettingsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the attachToParent branch below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_word_settings_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordSettingsViewPagerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.inc_retry_dialog;
      // Looked up as a plain View because only the include's root is needed here; typed access
      // comes from the nested binding built next.
      View incRetryDialog = ViewBindings.findChildViewById(rootView, id);
      if (incRetryDialog == null) {
        break missingId;
      }
      // Runs the included layout's bind before the remaining lookups, so any failure it raises
      // surfaces ahead of a missing TextView or RecyclerView further down.
      MiddleScreenReloadLayoutBinding binding_incRetryDialog = MiddleScreenReloadLayoutBinding.bind(incRetryDialog);

      id = R.id.inc_transparent_loading;
      View incTransparentLoading = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentLoading == null) {
        break missingId;
      }
      // The second include is bound the same way, and only after the first include bound without
      // error.
      IncTransparentDialogBinding binding_incTransparentLoading = IncTransparentDialogBinding.bind(incTransparentLoading);

      id = R.id.no_words_vp_warning;
      TextView noWordsVpWarning = ViewBindings.findChildViewById(rootView, id);
      if (noWordsVpWarning == null) {
        break missingId;
      }

      id = R.id.recyclerview_words_viewpager_fragment;
      RecyclerView recyclerviewWordsViewpagerFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWordsViewpagerFragment == null) {
        break missingId;
      }

      // Stores the nested bindings, not the include roots; those roots stay reachable through each
      // binding's getRoot.
      return new FragmentWordSettingsViewPagerBinding((LinearLayout) rootView,
          binding_incRetryDialog, binding_incTransparentLoading, noWordsVpWarning,
          recyclerviewWordsViewpagerFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
