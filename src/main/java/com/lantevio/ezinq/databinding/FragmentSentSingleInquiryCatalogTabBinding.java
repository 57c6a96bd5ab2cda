/*
 * Holds typed references to a tab layout containing a RecyclerView, a floating action button, a
 * TextView and a CoordinatorLayout, all inside a ConstraintLayout root. Callers obtain an instance
 * through inflate, which builds the tree from its layout resource and delegates to bind, or by
 * calling bind on an existing tree. bind resolves the four children in declaration order and
 * throws NullPointerException carrying the resource name of the first one it cannot find, so a
 * partly bound instance is never returned.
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

public final class FragmentSentSingleInquiryCatalogTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclersentsingleinqdetailscatalog;

  @NonNull
  public final FloatingActionButton sentSingleCatalogTabFab;

  @NonNull
  public final TextView sentinqCatalogFloatBtnText;

  /**
   * Found by ID like the other children rather than taken from the root, so it may sit at any
   * depth below the ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout sentinqTabCatalogCoordinatorLayout;

  /**
   * Private; the only caller is bind, after all four lookups have returned non-null views.
   */
  private FragmentSentSingleInquiryCatalogTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclersentsingleinqdetailscatalog,
      @NonNull FloatingActionButton sentSingleCatalogTabFab,
      @NonNull TextView sentinqCatalogFloatBtnText,
      @NonNull CoordinatorLayout sentinqTabCatalogCoordinatorLayout) {
    this.rootView = rootView;
    this.recyclersentsingleinqdetailscatalog = recyclersentsingleinqdetailscatalog;
    this.sentSingleCatalogTabFab = sentSingleCatalogTabFab;
    this.sentinqCatalogFloatBtnText = sentinqCatalogFloatBtnText;
    this.sentinqTabCatalogCoordinatorLayout = sentinqTabCatalogCoordinatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentSingleInquiryCatalogTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentSentSingleInquiryCatalogTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself, which bind
    // then casts and searches.
    View root = inflater.inflate(R.layout.fragment_sent_single_inquiry_catalog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentSingleInquiryCatalogTabBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Labelled block whose breaks carry the failing ID out to the error below; falling through to
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.recyclersentsingleinqdetailscatalog;
      RecyclerView recyclersentsingleinqdetailscatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclersentsingleinqdetailscatalog == null) {
        break missingId;
      }

      // Resource IDs from here on are snake_case while the matching fields are camelCase; search
      // the layout for the ID form when tracing a view.
      id = R.id.sent_single_catalog_tab_fab;
      FloatingActionButton sentSingleCatalogTabFab = ViewBindings.findChildViewById(rootView, id);
      if (sentSingleCatalogTabFab == null) {
        break missingId;
      }

      id = R.id.sentinq_catalog_float_btn_text;
      TextView sentinqCatalogFloatBtnText = ViewBindings.findChildViewById(rootView, id);
      if (sentinqCatalogFloatBtnText == null) {
        break missingId;
      }

      id = R.id.sentinq_tab_catalog_coordinator_layout;
      CoordinatorLayout sentinqTabCatalogCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentinqTabCatalogCoordinatorLayout == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; a different root type throws
      // ClassCastException even though all four children were found.
      return new FragmentSentSingleInquiryCatalogTabBinding((ConstraintLayout) rootView,
          recyclersentsingleinqdetailscatalog, sentSingleCatalogTabFab, sentinqCatalogFloatBtnText,
          sentinqTabCatalogCoordinatorLayout);
    }
    // For example, if only the FAB is missing, id still holds R.id.sent_single_catalog_tab_fab,
    // and the message gives its package-qualified entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
