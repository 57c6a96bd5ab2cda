/*
 * Binds the fragment_received_single_inquiry_catalog_tab layout: a ConstraintLayout root
 * containing a FloatingActionButton, a TextView, a CoordinatorLayout and a RecyclerView. inflate
 * creates the view tree and passes its root to bind, which looks the four views up by id in a
 * fixed order. A binding is built only when all four exist; otherwise bind throws a
 * NullPointerException naming the first absent id, so callers never see partly filled fields.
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

public final class FragmentReceivedSingleInquiryCatalogTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton receivedSingleCatalogTabFab;

  @NonNull
  public final TextView receivedinqCatalogFloatBtnText;

  @NonNull
  public final CoordinatorLayout receivedinqTabCatalogCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerreceivedsingleinqdetailscatalog;

  /**
   * Private and called only from bind once all four lookups have returned non-null views.
   */
  private FragmentReceivedSingleInquiryCatalogTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton receivedSingleCatalogTabFab,
      @NonNull TextView receivedinqCatalogFloatBtnText,
      @NonNull CoordinatorLayout receivedinqTabCatalogCoordinatorLayout,
      @NonNull RecyclerView recyclerreceivedsingleinqdetailscatalog) {
    this.rootView = rootView;
    this.receivedSingleCatalogTabFab = receivedSingleCatalogTabFab;
    this.receivedinqCatalogFloatBtnText = receivedinqCatalogFloatBtnText;
    this.receivedinqTabCatalogCoordinatorLayout = receivedinqTabCatalogCoordinatorLayout;
    this.recyclerreceivedsingleinqdetailscatalog = recyclerreceivedsingleinqdetailscatalog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not applied and the view is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentReceivedSingleInquiryCatalogTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedSingleInquiryCatalogTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the call returns this layout's root, which bind needs; when
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_received_single_inquiry_catalog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedSingleInquiryCatalogTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup calls findViewById on every child of the root, so a view is found at any depth
    // below the root, but never the root itself; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.received_single_catalog_tab_fab;
      FloatingActionButton receivedSingleCatalogTabFab = ViewBindings.findChildViewById(rootView, id);
      if (receivedSingleCatalogTabFab == null) {
        break missingId;
      }

      id = R.id.receivedinq_catalog_float_btn_text;
      TextView receivedinqCatalogFloatBtnText = ViewBindings.findChildViewById(rootView, id);
      if (receivedinqCatalogFloatBtnText == null) {
        break missingId;
      }

      id = R.id.receivedinq_tab_catalog_coordinator_layout;
      CoordinatorLayout receivedinqTabCatalogCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (receivedinqTabCatalogCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerreceivedsingleinqdetailscatalog;
      RecyclerView recyclerreceivedsingleinqdetailscatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerreceivedsingleinqdetailscatalog == null) {
        break missingId;
      }

      // Reached only after all four checks pass; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentReceivedSingleInquiryCatalogTabBinding((ConstraintLayout) rootView,
          receivedSingleCatalogTabFab, receivedinqCatalogFloatBtnText,
          receivedinqTabCatalogCoordinatorLayout, recyclerreceivedsingleinqdetailscatalog);
    }
    // Converts the failing id to its package:id/name resource name so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
