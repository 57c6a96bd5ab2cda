/*
 * Binds the views of the fragment_draft_single_catalog_tab layout: a text view, a floating action
 * button, a coordinator layout and a recycler view, all under a ConstraintLayout root. Inflation
 * runs through bind, which resolves each view by ID in a fixed order and builds the binding only
 * when every one is present. Otherwise it throws with the name of the first missing ID. The
 * binding keeps no other state, so callers read its final public fields after bind returns.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDraftSingleCatalogTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView draftCatalogFloatBtnText;

  @NonNull
  public final FloatingActionButton draftSingleCatalogTabFab;

  @NonNull
  public final CoordinatorLayout draftTabCatalogCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerdraftdetailscatalog;

  /**
   * Private so that every instance comes from bind and so holds four views already checked for
   * null.
   */
  private FragmentDraftSingleCatalogTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView draftCatalogFloatBtnText,
      @NonNull FloatingActionButton draftSingleCatalogTabFab,
      @NonNull CoordinatorLayout draftTabCatalogCoordinatorLayout,
      @NonNull RecyclerView recyclerdraftdetailscatalog) {
    this.rootView = rootView;
    this.draftCatalogFloatBtnText = draftCatalogFloatBtnText;
    this.draftSingleCatalogTabFab = draftSingleCatalogTabFab;
    this.draftTabCatalogCoordinatorLayout = draftTabCatalogCoordinatorLayout;
    this.recyclerdraftdetailscatalog = recyclerdraftdetailscatalog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftSingleCatalogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftSingleCatalogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned to bind. The
    // parent is still used for layout params, and the root is added manually when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_draft_single_catalog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftSingleCatalogTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent view ends the search. If the text view
      // and FAB are found but draft_tab_catalog_coordinator_layout is not, id was last set to that
      // ID, so the message names it and the recycler view is never looked up.
      id = R.id.draft_catalog_float_btn_text;
      TextView draftCatalogFloatBtnText = ViewBindings.findChildViewById(rootView, id);
      if (draftCatalogFloatBtnText == null) {
        break missingId;
      }

      id = R.id.draft_single_catalog_tab_fab;
      FloatingActionButton draftSingleCatalogTabFab = ViewBindings.findChildViewById(rootView, id);
      if (draftSingleCatalogTabFab == null) {
        break missingId;
      }

      id = R.id.draft_tab_catalog_coordinator_layout;
      CoordinatorLayout draftTabCatalogCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftTabCatalogCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerdraftdetailscatalog;
      RecyclerView recyclerdraftdetailscatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdraftdetailscatalog == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new FragmentDraftSingleCatalogTabBinding((ConstraintLayout) rootView,
          draftCatalogFloatBtnText, draftSingleCatalogTabFab, draftTabCatalogCoordinatorLayout,
          recyclerdraftdetailscatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
