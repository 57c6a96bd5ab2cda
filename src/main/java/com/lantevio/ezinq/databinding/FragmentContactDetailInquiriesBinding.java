/*
 * Gives typed access to the fragment_contact_detail_inquiries layout: an empty-state container, a
 * recycler list and a swipe-to-refresh layout, all held under a FrameLayout root. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds the three children by id in
 * a fixed order, then either returns a binding holding them or throws, naming the first missing
 * id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentContactDetailInquiriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView recyclercontactinquiries;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentContactDetailInquiriesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView recyclercontactinquiries,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.recyclercontactinquiries = recyclercontactinquiries;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailInquiriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailInquiriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by addView below, so bind always receives the inflated layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_detail_inquiries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailInquiriesBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // A break skips the return and falls through to the throw. For example, if empty_state_layout
    // is found but recyclercontactinquiries is not, id stays at recyclercontactinquiries and
    // swipe_refresh_layout is never looked up.
    missingId: {
      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.recyclercontactinquiries;
      RecyclerView recyclercontactinquiries = ViewBindings.findChildViewById(rootView, id);
      if (recyclercontactinquiries == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root, so any other root type fails here with a
      // ClassCastException.
      return new FragmentContactDetailInquiriesBinding((FrameLayout) rootView, emptyStateLayout,
          recyclercontactinquiries, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
