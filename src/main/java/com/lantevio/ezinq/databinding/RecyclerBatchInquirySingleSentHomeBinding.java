/*
 * Holds direct references to the views of the recycler_batch_inquiry_single_sent_home layout so
 * callers do not repeat view lookups. Callers either pass an existing root to bind, or call an
 * inflate overload, which inflates the layout and then hands the root to bind. bind looks up six
 * child views by ID in a fixed order and builds the holder only when all of them are found.
 * Otherwise it throws an exception naming the first absent ID. The root must be a LinearLayout,
 * because bind casts it to that type and getRoot returns that type.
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

public final class RecyclerBatchInquirySingleSentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchinquirysingleDate;

  @NonNull
  public final ImageView recyclerBatchinquirysingleHomeAvatarIv;

  @NonNull
  public final TextView recyclerBatchinquirysingleHomeFileCompany;

  @NonNull
  public final TextView recyclerBatchinquirysingleHomeFileOpen;

  @NonNull
  public final ImageView recyclerBatchinquirysingleHomeStatusiconIv;

  @NonNull
  public final LinearLayout recyclerBatchinquirysingleTextdatewrapper;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling this.
   */
  private RecyclerBatchInquirySingleSentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchinquirysingleDate, @NonNull ImageView recyclerBatchinquirysingleHomeAvatarIv,
      @NonNull TextView recyclerBatchinquirysingleHomeFileCompany,
      @NonNull TextView recyclerBatchinquirysingleHomeFileOpen,
      @NonNull ImageView recyclerBatchinquirysingleHomeStatusiconIv,
      @NonNull LinearLayout recyclerBatchinquirysingleTextdatewrapper) {
    this.rootView = rootView;
    this.batchinquirysingleDate = batchinquirysingleDate;
    this.recyclerBatchinquirysingleHomeAvatarIv = recyclerBatchinquirysingleHomeAvatarIv;
    this.recyclerBatchinquirysingleHomeFileCompany = recyclerBatchinquirysingleHomeFileCompany;
    this.recyclerBatchinquirysingleHomeFileOpen = recyclerBatchinquirysingleHomeFileOpen;
    this.recyclerBatchinquirysingleHomeStatusiconIv = recyclerBatchinquirysingleHomeStatusiconIv;
    this.recyclerBatchinquirysingleTextdatewrapper = recyclerBatchinquirysingleTextdatewrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBatchInquirySingleSentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBatchInquirySingleSentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.recycler_batch_inquiry_single_sent_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBatchInquirySingleSentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing view breaks out of this labeled block, which skips the return and reaches the
    // throw. id keeps the last ID tried. For example, if the avatar lookup fails, id holds
    // recycler_batchinquirysingle_home_avatar_iv, and that name appears in the message.
    missingId: {
      id = R.id.batchinquirysingleDate;
      TextView batchinquirysingleDate = ViewBindings.findChildViewById(rootView, id);
      if (batchinquirysingleDate == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquirysingle_home_avatar_iv;
      ImageView recyclerBatchinquirysingleHomeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquirysingleHomeAvatarIv == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquirysingle_home_file_company;
      TextView recyclerBatchinquirysingleHomeFileCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquirysingleHomeFileCompany == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquirysingle_home_file_open;
      TextView recyclerBatchinquirysingleHomeFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquirysingleHomeFileOpen == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquirysingle_home_statusicon_iv;
      ImageView recyclerBatchinquirysingleHomeStatusiconIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquirysingleHomeStatusiconIv == null) {
        break missingId;
      }

      id = R.id.recycler_batchinquirysingle_textdatewrapper;
      LinearLayout recyclerBatchinquirysingleTextdatewrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchinquirysingleTextdatewrapper == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. The cast requires the layout's root
      // element to be a LinearLayout.
      return new RecyclerBatchInquirySingleSentHomeBinding((LinearLayout) rootView,
          batchinquirysingleDate, recyclerBatchinquirysingleHomeAvatarIv,
          recyclerBatchinquirysingleHomeFileCompany, recyclerBatchinquirysingleHomeFileOpen,
          recyclerBatchinquirysingleHomeStatusiconIv, recyclerBatchinquirysingleTextdatewrapper);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
