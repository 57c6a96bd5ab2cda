/*
 * Binds a layout whose ConstraintLayout root contains a single RecyclerView, giving callers typed
 * access to both. inflate creates the view tree and passes it to bind. bind finds the RecyclerView
 * by ID, throws NullPointerException naming that ID if it is absent, and otherwise builds the
 * binding around the root.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentSentSingleInquiryAllTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclersentsingleinqdetails;

  /**
   * Private so that every instance passes through bind's lookup first.
   */
  private FragmentSentSingleInquiryAllTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclersentsingleinqdetails) {
    this.rootView = rootView;
    this.recyclersentsingleinqdetails = recyclersentsingleinqdetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentSingleInquiryAllTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentSingleInquiryAllTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done
    // separately below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_sent_single_inquiry_all_tab, parent, false);
    // Passing true requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentSingleInquiryAllTabBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.recyclersentsingleinqdetails;
      RecyclerView recyclersentsingleinqdetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclersentsingleinqdetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentSentSingleInquiryAllTabBinding((ConstraintLayout) rootView,
          recyclersentsingleinqdetails);
    }
    // This is reached only through the break above, so id is always the RecyclerView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
