/*
 * Binds the fragment_received_single_inquiry_all_tab layout, a ConstraintLayout root with one
 * RecyclerView child. inflate creates the tree and defers to bind, which returns a binding only if
 * the RecyclerView is found below the root and otherwise throws a NullPointerException naming its
 * id.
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

public final class FragmentReceivedSingleInquiryAllTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerreceivedsingleinqdetails;

  private FragmentReceivedSingleInquiryAllTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerreceivedsingleinqdetails) {
    this.rootView = rootView;
    this.recyclerreceivedsingleinqdetails = recyclerreceivedsingleinqdetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedSingleInquiryAllTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedSingleInquiryAllTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root rather than the
    // parent, so bind searches the right tree; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_received_single_inquiry_all_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedSingleInquiryAllTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, id can only hold recyclerreceivedsingleinqdetails when the break is
    // taken.
    missingId: {
      id = R.id.recyclerreceivedsingleinqdetails;
      RecyclerView recyclerreceivedsingleinqdetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerreceivedsingleinqdetails == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentReceivedSingleInquiryAllTabBinding((ConstraintLayout) rootView,
          recyclerreceivedsingleinqdetails);
    }
    // The resource name in package:id/name form makes the failure message point at the layout id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
