/*
 * Gives typed access to the recycler_batch_inquiry_all layout, a LinearLayout root with six
 * TextViews beneath it. inflate creates the tree and calls bind; bind can also take a view that
 * was inflated elsewhere. bind looks up the six ids in a fixed order and builds the object only
 * when every one resolves. The first missing id stops the search, and its resource name becomes
 * the message of a NullPointerException.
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

public final class RecyclerBatchInquiryAllBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileDate;

  /**
   * Filled from R.id.recycler_batchinquiryall_home_file_Inquiry, whose last word keeps its capital
   * I. The layout's id must match that exact case for the lookup to find it.
   */
  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileInquiry;

  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileNumOfComp;

  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileNumOfCompText;

  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileViewall;

  /**
   * A second view-all TextView, kept apart from the one above by its own id,
   * recycler_batchinquiryall_home_file_viewall_below.
   */
  @NonNull
  public final TextView recyclerBatchinquiryallHomeFileViewallBelow;

  /**
   * Private; bind calls it only after all six TextViews have been found, so none of the public
   * fields is null.
   */
  private RecyclerBatchInquiryAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerBatchinquiryallHomeFileDate,
      @NonNull TextView recyclerBatchinquiryallHomeFileInquiry,
      @NonNull TextView recyclerBatchinquiryallHomeFileNumOfComp,
      @NonNull TextView recyclerBatchinquiryallHomeFileNumOfCompText,
      @NonNull TextView recyclerBatchinquiryallHomeFileViewall,
      @NonNull TextView recyclerBatchinquiryallHomeFileViewallBelow) {
    this.rootView = rootView;
    this.recyclerBatchinquiryallHomeFileDate = recyclerBatchinquiryallHomeFileDate;
    this.recyclerBatchinquiryallHomeFileInquiry = recyclerBatchinquiryallHomeFileInquiry;
    this.recyclerBatchinquiryallHomeFileNumOfComp = recyclerBatchinquiryallHomeFileNumOfComp;
    this.recyclerBatchinquiryallHomeFileNumOfCompText = recyclerBatchinquiryallHomeFileNumOfCompText;
    this.recyclerBatchinquiryallHomeFileViewall = recyclerBatchinquiryallHomeFileViewall;
    this.recyclerBatchinquiryallHomeFileViewallBelow = recyclerBatchinquiryallHomeFileViewallBelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBatchInquiryAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes. Inside a list, use
    // the three-argument overload with the list as parent so those attributes apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBatchInquiryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, since attach is false. The addView below attaches when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_batch_inquiry_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBatchInquiryAllBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run from date through viewall_below. If several views are missing, only the one
      // earliest in this order is reported.
      id = R.id.recycler_batchinquiryall_home_file_date;
      TextView recyclerBatchinquiryallHomeFileDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileDate == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquiryall_home_file_Inquiry;
      TextView recyclerBatchinquiryallHomeFileInquiry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileInquiry == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquiryall_home_file_num_of_comp;
      TextView recyclerBatchinquiryallHomeFileNumOfComp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileNumOfComp == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquiryall_home_file_num_of_comp_text;
      TextView recyclerBatchinquiryallHomeFileNumOfCompText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileNumOfCompText == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquiryall_home_file_viewall;
      TextView recyclerBatchinquiryallHomeFileViewall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileViewall == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the five views above are all present.
      id = R.id.recycler_batchinquiryall_home_file_viewall_below;
      TextView recyclerBatchinquiryallHomeFileViewallBelow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquiryallHomeFileViewallBelow == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than a missing-id error.
      return new RecyclerBatchInquiryAllBinding((LinearLayout) rootView,
          recyclerBatchinquiryallHomeFileDate, recyclerBatchinquiryallHomeFileInquiry,
          recyclerBatchinquiryallHomeFileNumOfComp, recyclerBatchinquiryallHomeFileNumOfCompText,
          recyclerBatchinquiryallHomeFileViewall, recyclerBatchinquiryallHomeFileViewallBelow);
    }
    // If only the Inquiry view is missing, id holds
    // R.id.recycler_batchinquiryall_home_file_Inquiry, and the message ends with
    // package:id/recycler_batchinquiryall_home_file_Inquiry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
