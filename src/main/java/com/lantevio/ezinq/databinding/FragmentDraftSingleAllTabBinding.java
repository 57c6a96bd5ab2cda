/*
 * Binds the views of the fragment_draft_single_all_tab layout into typed fields. Both inflate
 * methods build the view tree and hand its root to bind, which finds a floating action button, a
 * coordinator layout and a recycler view by ID and passes them to the private constructor. An
 * instance exists only once all three views were found, so its fields are never null, and the root
 * must be a ConstraintLayout.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDraftSingleAllTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton draftSingleAllTabFab;

  @NonNull
  public final CoordinatorLayout draftTabAllCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerdraftdetails;

  /**
   * Private so that bind is the only way to build an instance, which means every field has passed
   * its null check before it is stored.
   */
  private FragmentDraftSingleAllTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton draftSingleAllTabFab,
      @NonNull CoordinatorLayout draftTabAllCoordinatorLayout,
      @NonNull RecyclerView recyclerdraftdetails) {
    this.rootView = rootView;
    this.draftSingleAllTabFab = draftSingleAllTabFab;
    this.draftTabAllCoordinatorLayout = draftTabAllCoordinatorLayout;
    this.recyclerdraftdetails = recyclerdraftdetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftSingleAllTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftSingleAllTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root. Passing the parent still resolves the root's layout params, and the root
    // is added by hand below when requested. attachToParent set to true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_draft_single_all_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftSingleAllTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.draft_single_all_tab_fab;
      FloatingActionButton draftSingleAllTabFab = ViewBindings.findChildViewById(rootView, id);
      if (draftSingleAllTabFab == null) {
        break missingId;
      }

      id = R.id.draft_tab_all_coordinator_layout;
      CoordinatorLayout draftTabAllCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftTabAllCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerdraftdetails;
      RecyclerView recyclerdraftdetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdraftdetails == null) {
        break missingId;
      }

      return new FragmentDraftSingleAllTabBinding((ConstraintLayout) rootView, draftSingleAllTabFab,
          draftTabAllCoordinatorLayout, recyclerdraftdetails);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
