/*
 * Gives typed, direct access to the views of the single_row_paid_services layout, whose root is a
 * RelativeLayout. The inflate methods build that layout and pass its root to bind. bind looks up
 * twelve children by ID and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Field names mirror the layout IDs in camel case, for example service_left_time_info becomes
 * serviceLeftTimeInfo; unlike the other binding in this package, the root has no public field of
 * its own and is reached only through getRoot.
 */
public final class SingleRowPaidServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView removeFromServiceList;

  @NonNull
  public final TextView serviceExpiryDateInfo;

  @NonNull
  public final TextView serviceExpiryDateTitle;

  /**
   * The only Button here; a view with this ID of another class makes bind fail with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button serviceExtendBtn;

  @NonNull
  public final TextView serviceExtendPriceInfo;

  @NonNull
  public final TextView serviceExtendPriceTitle;

  @NonNull
  public final TextView serviceLeftTimeInfo;

  @NonNull
  public final TextView serviceLeftTimeTitle;

  @NonNull
  public final TextView serviceNameInfo;

  @NonNull
  public final TextView serviceNameTitle;

  @NonNull
  public final TextView serviceStatusInfo;

  @NonNull
  public final TextView serviceStatusTitle;

  /**
   * Private so the only way in is bind, which null-checks every argument first.
   */
  private SingleRowPaidServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView removeFromServiceList, @NonNull TextView serviceExpiryDateInfo,
      @NonNull TextView serviceExpiryDateTitle, @NonNull Button serviceExtendBtn,
      @NonNull TextView serviceExtendPriceInfo, @NonNull TextView serviceExtendPriceTitle,
      @NonNull TextView serviceLeftTimeInfo, @NonNull TextView serviceLeftTimeTitle,
      @NonNull TextView serviceNameInfo, @NonNull TextView serviceNameTitle,
      @NonNull TextView serviceStatusInfo, @NonNull TextView serviceStatusTitle) {
    this.rootView = rootView;
    this.removeFromServiceList = removeFromServiceList;
    this.serviceExpiryDateInfo = serviceExpiryDateInfo;
    this.serviceExpiryDateTitle = serviceExpiryDateTitle;
    this.serviceExtendBtn = serviceExtendBtn;
    this.serviceExtendPriceInfo = serviceExtendPriceInfo;
    this.serviceExtendPriceTitle = serviceExtendPriceTitle;
    this.serviceLeftTimeInfo = serviceLeftTimeInfo;
    this.serviceLeftTimeTitle = serviceLeftTimeTitle;
    this.serviceNameInfo = serviceNameInfo;
    this.serviceNameTitle = serviceNameTitle;
    this.serviceStatusInfo = serviceStatusInfo;
    this.serviceStatusTitle = serviceStatusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowPaidServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout width and height are not applied until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowPaidServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the row root rather than parent; parent only
    // shapes the root's layout params, and adding is done below.
    View root = inflater.inflate(R.layout.single_row_paid_services, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowPaidServicesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error below can name whichever lookup broke out of the
    // block.
    int id;
    // Each null result breaks to the throw after this block; only reaching the end returns a
    // binding.
    missingId: {
      id = R.id.remove_from_service_list;
      TextView removeFromServiceList = ViewBindings.findChildViewById(rootView, id);
      if (removeFromServiceList == null) {
        break missingId;
      }

      id = R.id.service_expiry_date_info;
      TextView serviceExpiryDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpiryDateInfo == null) {
        break missingId;
      }

      id = R.id.service_expiry_date_title;
      TextView serviceExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.service_extend_btn;
      Button serviceExtendBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtendBtn == null) {
        break missingId;
      }

      id = R.id.service_extend_price_info;
      TextView serviceExtendPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtendPriceInfo == null) {
        break missingId;
      }

      id = R.id.service_extend_price_title;
      TextView serviceExtendPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtendPriceTitle == null) {
        break missingId;
      }

      id = R.id.service_left_time_info;
      TextView serviceLeftTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceLeftTimeInfo == null) {
        break missingId;
      }

      id = R.id.service_left_time_title;
      TextView serviceLeftTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceLeftTimeTitle == null) {
        break missingId;
      }

      id = R.id.service_name_info;
      TextView serviceNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameInfo == null) {
        break missingId;
      }

      id = R.id.service_name_title;
      TextView serviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTitle == null) {
        break missingId;
      }

      id = R.id.service_status_info;
      TextView serviceStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusInfo == null) {
        break missingId;
      }

      id = R.id.service_status_title;
      TextView serviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new SingleRowPaidServicesBinding((RelativeLayout) rootView, removeFromServiceList,
          serviceExpiryDateInfo, serviceExpiryDateTitle, serviceExtendBtn, serviceExtendPriceInfo,
          serviceExtendPriceTitle, serviceLeftTimeInfo, serviceLeftTimeTitle, serviceNameInfo,
          serviceNameTitle, serviceStatusInfo, serviceStatusTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing
    // service_extend_btn is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from holding a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
