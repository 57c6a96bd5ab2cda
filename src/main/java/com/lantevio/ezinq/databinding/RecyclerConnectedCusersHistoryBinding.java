/*
 * Binds the recycler_connected_cusers_history layout into final fields. The root is a LinearLayout
 * holding six TextViews (company, history note, role, price, quantity, message date) and two
 * ImageViews (order icon, select icon). The inflate overloads build the row and pass it to bind,
 * and bind can also take a row that was already inflated. bind finds each child by ID in field
 * order and throws NullPointerException naming the first absent one. The root doubles as
 * customfileitemNoteHistoryWrapper, so that field and getRoot return the same view.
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

public final class RecyclerConnectedCusersHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cuserCompanyTv;

  @NonNull
  public final TextView cuserHistoryNoteTv;

  @NonNull
  public final ImageView cuserHistoryOrderIconIv;

  @NonNull
  public final TextView cuserHistoryRole;

  @NonNull
  public final ImageView cuserHistorySelectIcon;

  @NonNull
  public final TextView cuserPriceTv;

  @NonNull
  public final TextView cuserQtyTv;

  /**
   * Set in bind by casting the root view; it is not a separate child.
   */
  @NonNull
  public final LinearLayout customfileitemNoteHistoryWrapper;

  @NonNull
  public final TextView msgDate;

  private RecyclerConnectedCusersHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cuserCompanyTv, @NonNull TextView cuserHistoryNoteTv,
      @NonNull ImageView cuserHistoryOrderIconIv, @NonNull TextView cuserHistoryRole,
      @NonNull ImageView cuserHistorySelectIcon, @NonNull TextView cuserPriceTv,
      @NonNull TextView cuserQtyTv, @NonNull LinearLayout customfileitemNoteHistoryWrapper,
      @NonNull TextView msgDate) {
    this.rootView = rootView;
    this.cuserCompanyTv = cuserCompanyTv;
    this.cuserHistoryNoteTv = cuserHistoryNoteTv;
    this.cuserHistoryOrderIconIv = cuserHistoryOrderIconIv;
    this.cuserHistoryRole = cuserHistoryRole;
    this.cuserHistorySelectIcon = cuserHistorySelectIcon;
    this.cuserPriceTv = cuserPriceTv;
    this.cuserQtyTv = cuserQtyTv;
    this.customfileitemNoteHistoryWrapper = customfileitemNoteHistoryWrapper;
    this.msgDate = msgDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerConnectedCusersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row that gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerConnectedCusersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root; parent, when given, only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.recycler_connected_cusers_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerConnectedCusersHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // Eight ID lookups run in field order, and each failure jumps to the throw with id naming it;
    // if cuser_price_tv is absent, the chain stops after five successful lookups and cuser_qty_tv
    // and msg_date are never searched.
    missingId: {
      id = R.id.cuser_company_tv;
      TextView cuserCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (cuserCompanyTv == null) {
        break missingId;
      }

      id = R.id.cuser_history_note_tv;
      TextView cuserHistoryNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (cuserHistoryNoteTv == null) {
        break missingId;
      }

      id = R.id.cuser_history_order_icon_iv;
      // The declared type must match the view in the layout; findChildViewById returns a generic
      // type, so a different view class under this ID surfaces as ClassCastException at this
      // assignment.
      ImageView cuserHistoryOrderIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cuserHistoryOrderIconIv == null) {
        break missingId;
      }

      id = R.id.cuser_history_role;
      TextView cuserHistoryRole = ViewBindings.findChildViewById(rootView, id);
      if (cuserHistoryRole == null) {
        break missingId;
      }

      id = R.id.cuser_history_select_icon;
      ImageView cuserHistorySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuserHistorySelectIcon == null) {
        break missingId;
      }

      id = R.id.cuser_price_tv;
      TextView cuserPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cuserPriceTv == null) {
        break missingId;
      }

      id = R.id.cuser_qty_tv;
      TextView cuserQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (cuserQtyTv == null) {
        break missingId;
      }

      // This cast needs no lookup; a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view error.
      LinearLayout customfileitemNoteHistoryWrapper = (LinearLayout) rootView;

      id = R.id.msg_date;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      return new RecyclerConnectedCusersHistoryBinding((LinearLayout) rootView, cuserCompanyTv,
          cuserHistoryNoteTv, cuserHistoryOrderIconIv, cuserHistoryRole, cuserHistorySelectIcon,
          cuserPriceTv, cuserQtyTv, customfileitemNoteHistoryWrapper, msgDate);
    }
    // Builds the exception text from the failed ID's full resource name, in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
