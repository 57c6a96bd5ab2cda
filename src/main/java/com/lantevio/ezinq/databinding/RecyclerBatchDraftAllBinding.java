/*
 * Gives typed access to the recycler_batch_draft_all layout, a LinearLayout root with five
 * TextViews beneath it. A caller gets an instance from inflate, or from bind on an already
 * inflated view. bind resolves the five ids in a fixed order and constructs the object only when
 * each lookup succeeds. The first id that cannot be found stops the search and becomes the message
 * of a NullPointerException.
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

public final class RecyclerBatchDraftAllBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; a caller such as a list adapter holds this view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView comes from the id with the same words in snake case; this one comes from
   * R.id.recycler_batchdraftall_home_file_date.
   */
  @NonNull
  public final TextView recyclerBatchdraftallHomeFileDate;

  @NonNull
  public final TextView recyclerBatchdraftallHomeFileDraft;

  @NonNull
  public final TextView recyclerBatchdraftallHomeFileNumOfComp;

  @NonNull
  public final TextView recyclerBatchdraftallHomeFileNumOfCompText;

  @NonNull
  public final TextView recyclerBatchdraftallHomeFileViewall;

  /**
   * Reached only from bind, once all five TextViews have been found, so none of the public fields
   * is null afterwards.
   */
  private RecyclerBatchDraftAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerBatchdraftallHomeFileDate,
      @NonNull TextView recyclerBatchdraftallHomeFileDraft,
      @NonNull TextView recyclerBatchdraftallHomeFileNumOfComp,
      @NonNull TextView recyclerBatchdraftallHomeFileNumOfCompText,
      @NonNull TextView recyclerBatchdraftallHomeFileViewall) {
    this.rootView = rootView;
    this.recyclerBatchdraftallHomeFileDate = recyclerBatchdraftallHomeFileDate;
    this.recyclerBatchdraftallHomeFileDraft = recyclerBatchdraftallHomeFileDraft;
    this.recyclerBatchdraftallHomeFileNumOfComp = recyclerBatchdraftallHomeFileNumOfComp;
    this.recyclerBatchdraftallHomeFileNumOfCompText = recyclerBatchdraftallHomeFileNumOfCompText;
    this.recyclerBatchdraftallHomeFileViewall = recyclerBatchdraftallHomeFileViewall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBatchDraftAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the layout_ attributes on the XML root. For a row
    // placed inside a list, the three-argument overload with the list as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBatchDraftAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; the parent only provides layout params. The addView below
    // attaches when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_batch_draft_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBatchDraftAllBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The date view is checked first and the view-all view last, so a layout missing both
      // reports only the date id.
      id = R.id.recycler_batchdraftall_home_file_date;
      TextView recyclerBatchdraftallHomeFileDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftallHomeFileDate == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftall_home_file_draft;
      TextView recyclerBatchdraftallHomeFileDraft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftallHomeFileDraft == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftall_home_file_num_of_comp;
      TextView recyclerBatchdraftallHomeFileNumOfComp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftallHomeFileNumOfComp == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftall_home_file_num_of_comp_text;
      TextView recyclerBatchdraftallHomeFileNumOfCompText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftallHomeFileNumOfCompText == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftall_home_file_viewall;
      TextView recyclerBatchdraftallHomeFileViewall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftallHomeFileViewall == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // id was found.
      return new RecyclerBatchDraftAllBinding((LinearLayout) rootView,
          recyclerBatchdraftallHomeFileDate, recyclerBatchdraftallHomeFileDraft,
          recyclerBatchdraftallHomeFileNumOfComp, recyclerBatchdraftallHomeFileNumOfCompText,
          recyclerBatchdraftallHomeFileViewall);
    }
    // If the count view is missing, id holds R.id.recycler_batchdraftall_home_file_num_of_comp,
    // and the message ends with package:id/recycler_batchdraftall_home_file_num_of_comp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
