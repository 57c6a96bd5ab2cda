/*
 * Gives typed access to the six child views of the recycler_batch_received_single layout and to
 * its LinearLayout root. The inflate overloads inflate that layout, optionally add it to a parent,
 * and pass the root to bind. bind resolves each child by ID, stopping at the first one not found.
 * When all six exist, bind wraps them in a new instance, so every public field of a returned
 * instance refers to a real view.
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

public final class RecyclerBatchReceivedSingleBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchreceivedsingleDate;

  @NonNull
  public final ImageView recyclerBatchreceivedsingleHomeAvatarIv;

  @NonNull
  public final TextView recyclerBatchreceivedsingleHomeFileCompany;

  @NonNull
  public final TextView recyclerBatchreceivedsingleHomeFileOpen;

  @NonNull
  public final ImageView recyclerBatchreceivedsingleHomeStatusiconIv;

  @NonNull
  public final LinearLayout recyclerBatchreceivedsingleTextdatewrapper;

  /**
   * Only bind calls this, after checking that each view was found.
   */
  private RecyclerBatchReceivedSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchreceivedsingleDate, @NonNull ImageView recyclerBatchreceivedsingleHomeAvatarIv,
      @NonNull TextView recyclerBatchreceivedsingleHomeFileCompany,
      @NonNull TextView recyclerBatchreceivedsingleHomeFileOpen,
      @NonNull ImageView recyclerBatchreceivedsingleHomeStatusiconIv,
      @NonNull LinearLayout recyclerBatchreceivedsingleTextdatewrapper) {
    this.rootView = rootView;
    this.batchreceivedsingleDate = batchreceivedsingleDate;
    this.recyclerBatchreceivedsingleHomeAvatarIv = recyclerBatchreceivedsingleHomeAvatarIv;
    this.recyclerBatchreceivedsingleHomeFileCompany = recyclerBatchreceivedsingleHomeFileCompany;
    this.recyclerBatchreceivedsingleHomeFileOpen = recyclerBatchreceivedsingleHomeFileOpen;
    this.recyclerBatchreceivedsingleHomeStatusiconIv = recyclerBatchreceivedsingleHomeStatusiconIv;
    this.recyclerBatchreceivedsingleTextdatewrapper = recyclerBatchreceivedsingleTextdatewrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBatchReceivedSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBatchReceivedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but attachToRoot is false, so the view is attached
    // only through the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_batch_received_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBatchReceivedSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this block through break with id still set to the ID that failed. For
    // example, a missing status icon leaves id at recycler_batchreceivedsingle_home_statusicon_iv,
    // and control falls to the throw below.
    missingId: {
      id = R.id.batchreceivedsingleDate;
      TextView batchreceivedsingleDate = ViewBindings.findChildViewById(rootView, id);
      if (batchreceivedsingleDate == null) {
        break missingId;
      }

      id = R.id.recycler_batchreceivedsingle_home_avatar_iv;
      ImageView recyclerBatchreceivedsingleHomeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchreceivedsingleHomeAvatarIv == null) {
        break missingId;
      }

      id = R.id.recycler_batchreceivedsingle_home_file_company;
      TextView recyclerBatchreceivedsingleHomeFileCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchreceivedsingleHomeFileCompany == null) {
        break missingId;
      }

      id = R.id.recycler_batchreceivedsingle_home_file_open;
      TextView recyclerBatchreceivedsingleHomeFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchreceivedsingleHomeFileOpen == null) {
        break missingId;
      }

      id = R.id.recycler_batchreceivedsingle_home_statusicon_iv;
      ImageView recyclerBatchreceivedsingleHomeStatusiconIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchreceivedsingleHomeStatusiconIv == null) {
        break missingId;
      }

      id = R.id.recycler_batchreceivedsingle_textdatewrapper;
      LinearLayout recyclerBatchreceivedsingleTextdatewrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchreceivedsingleTextdatewrapper == null) {
        break missingId;
      }

      // Only reached when no break happened. The root is cast to LinearLayout, which is the type
      // getRoot promises.
      return new RecyclerBatchReceivedSingleBinding((LinearLayout) rootView, batchreceivedsingleDate,
          recyclerBatchreceivedsingleHomeAvatarIv, recyclerBatchreceivedsingleHomeFileCompany,
          recyclerBatchreceivedsingleHomeFileOpen, recyclerBatchreceivedsingleHomeStatusiconIv,
          recyclerBatchreceivedsingleTextdatewrapper);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
