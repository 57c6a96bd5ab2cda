/*
 * Gives typed access to the recycler_batch_draft_single_home layout. It has a LinearLayout root,
 * two ImageViews, three TextViews and a nested LinearLayout wrapper. inflate creates the view tree
 * and passes it to bind. bind fetches the six ids in a fixed order and constructs the object only
 * when none comes back null. A missing view is reported by the resource name of its id through a
 * NullPointerException, and no partial object is ever returned.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerBatchDraftSingleHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it must be a LinearLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.batchdraftsingleDate, the one camel-case id in this layout. The other fields
   * map from snake-case ids such as recycler_batchdraftsingle_home_avatar_iv.
   */
  @NonNull
  public final TextView batchdraftsingleDate;

  @NonNull
  public final ImageView recyclerBatchdraftsingleHomeAvatarIv;

  @NonNull
  public final TextView recyclerBatchdraftsingleHomeFileCompany;

  @NonNull
  public final TextView recyclerBatchdraftsingleHomeFileOpen;

  @NonNull
  public final ImageView recyclerBatchdraftsingleHomeStatusiconIv;

  /**
   * A container found by id like the others; its own children are not exposed as separate fields
   * unless they are listed here.
   */
  @NonNull
  public final LinearLayout recyclerBatchdraftsingleTextdatewrapper;

  /**
   * Private; bind calls it only after each of the six lookups has returned a view.
   */
  private RecyclerBatchDraftSingleHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchdraftsingleDate, @NonNull ImageView recyclerBatchdraftsingleHomeAvatarIv,
      @NonNull TextView recyclerBatchdraftsingleHomeFileCompany,
      @NonNull TextView recyclerBatchdraftsingleHomeFileOpen,
      @NonNull ImageView recyclerBatchdraftsingleHomeStatusiconIv,
      @NonNull LinearLayout recyclerBatchdraftsingleTextdatewrapper) {
    this.rootView = rootView;
    this.batchdraftsingleDate = batchdraftsingleDate;
    this.recyclerBatchdraftsingleHomeAvatarIv = recyclerBatchdraftsingleHomeAvatarIv;
    this.recyclerBatchdraftsingleHomeFileCompany = recyclerBatchdraftsingleHomeFileCompany;
    this.recyclerBatchdraftsingleHomeFileOpen = recyclerBatchdraftsingleHomeFileOpen;
    this.recyclerBatchdraftsingleHomeStatusiconIv = recyclerBatchdraftsingleHomeStatusiconIv;
    this.recyclerBatchdraftsingleTextdatewrapper = recyclerBatchdraftsingleTextdatewrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBatchDraftSingleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored by LayoutInflater.
    // Rows shown in a RecyclerView keep them only when inflated through the overload that takes
    // the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBatchDraftSingleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because the parent is needed only for layout params; the addView below
    // attaches when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recycler_batch_draft_single_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBatchDraftSingleHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of checks sets which id is reported. batchdraftsingleDate is tried first, so if
      // it and the avatar are both missing, only batchdraftsingleDate appears in the message.
      id = R.id.batchdraftsingleDate;
      TextView batchdraftsingleDate = ViewBindings.findChildViewById(rootView, id);
      if (batchdraftsingleDate == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftsingle_home_avatar_iv;
      ImageView recyclerBatchdraftsingleHomeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftsingleHomeAvatarIv == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftsingle_home_file_company;
      TextView recyclerBatchdraftsingleHomeFileCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftsingleHomeFileCompany == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftsingle_home_file_open;
      TextView recyclerBatchdraftsingleHomeFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftsingleHomeFileOpen == null) {
        break missingId;
      }

      id = R.id.recycler_batchdraftsingle_home_statusicon_iv;
      ImageView recyclerBatchdraftsingleHomeStatusiconIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftsingleHomeStatusiconIv == null) {
        break missingId;
      }

      // The wrapper is looked up last. Any of the five views above that is missing wins the report
      // over it.
      id = R.id.recycler_batchdraftsingle_textdatewrapper;
      LinearLayout recyclerBatchdraftsingleTextdatewrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchdraftsingleTextdatewrapper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; this happens only
      // after every id has been found.
      return new RecyclerBatchDraftSingleHomeBinding((LinearLayout) rootView, batchdraftsingleDate,
          recyclerBatchdraftsingleHomeAvatarIv, recyclerBatchdraftsingleHomeFileCompany,
          recyclerBatchdraftsingleHomeFileOpen, recyclerBatchdraftsingleHomeStatusiconIv,
          recyclerBatchdraftsingleTextdatewrapper);
    }
    // For a missing status icon, id holds R.id.recycler_batchdraftsingle_home_statusicon_iv, so
    // the message ends with package:id/recycler_batchdraftsingle_home_statusicon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
