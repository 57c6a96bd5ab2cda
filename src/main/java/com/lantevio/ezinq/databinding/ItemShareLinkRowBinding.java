/*
 * Holds typed references to the thirteen views of one share-link row: seven image buttons and six
 * text views under a LinearLayout root. Callers either call inflate, which builds the layout and
 * hands it to bind, or call bind on a view tree they already have. bind looks up each child by id
 * in a fixed order. It either returns an instance with every field set, or throws naming the first
 * id it could not find. The fields are final, so an instance keeps pointing at the same views for
 * as long as it exists.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ItemShareLinkRowBinding implements ViewBinding {
  /**
   * The row's top view, cast from whatever view bind received; getRoot hands it out so callers can
   * add or recycle the whole row as one unit.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton shareLinkCopyBtn;

  @NonNull
  public final TextView shareLinkCustomerName;

  @NonNull
  public final TextView shareLinkDate;

  @NonNull
  public final ImageButton shareLinkDeleteBtn;

  @NonNull
  public final ImageButton shareLinkDownloadBtn;

  @NonNull
  public final ImageButton shareLinkManageTabsBtn;

  @NonNull
  public final ImageButton shareLinkPasswordBtn;

  @NonNull
  public final ImageButton shareLinkQrBtn;

  @NonNull
  public final TextView shareLinkStatus;

  @NonNull
  public final TextView shareLinkTabs;

  @NonNull
  public final TextView shareLinkThisTab;

  @NonNull
  public final ImageButton shareLinkToggleStatusBtn;

  @NonNull
  public final TextView shareLinkViewCount;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all
   * thirteen lookups returned non-null views.
   */
  private ItemShareLinkRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton shareLinkCopyBtn, @NonNull TextView shareLinkCustomerName,
      @NonNull TextView shareLinkDate, @NonNull ImageButton shareLinkDeleteBtn,
      @NonNull ImageButton shareLinkDownloadBtn, @NonNull ImageButton shareLinkManageTabsBtn,
      @NonNull ImageButton shareLinkPasswordBtn, @NonNull ImageButton shareLinkQrBtn,
      @NonNull TextView shareLinkStatus, @NonNull TextView shareLinkTabs,
      @NonNull TextView shareLinkThisTab, @NonNull ImageButton shareLinkToggleStatusBtn,
      @NonNull TextView shareLinkViewCount) {
    this.rootView = rootView;
    this.shareLinkCopyBtn = shareLinkCopyBtn;
    this.shareLinkCustomerName = shareLinkCustomerName;
    this.shareLinkDate = shareLinkDate;
    this.shareLinkDeleteBtn = shareLinkDeleteBtn;
    this.shareLinkDownloadBtn = shareLinkDownloadBtn;
    this.shareLinkManageTabsBtn = shareLinkManageTabsBtn;
    this.shareLinkPasswordBtn = shareLinkPasswordBtn;
    this.shareLinkQrBtn = shareLinkQrBtn;
    this.shareLinkStatus = shareLinkStatus;
    this.shareLinkTabs = shareLinkTabs;
    this.shareLinkThisTab = shareLinkThisTab;
    this.shareLinkToggleStatusBtn = shareLinkToggleStatusBtn;
    this.shareLinkViewCount = shareLinkViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent, if given, only supplies layout params for the
    // root. Attaching is done explicitly below, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.item_share_link_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareLinkRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, and breaks out on null, so after the block
    // id names the first missing view in this order. For example, if the copy button exists but
    // share_link_customer_name does not, id holds R.id.share_link_customer_name and the later ids
    // are never searched.
    missingId: {
      id = R.id.share_link_copy_btn;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      ImageButton shareLinkCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkCopyBtn == null) {
        break missingId;
      }

      id = R.id.share_link_customer_name;
      TextView shareLinkCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkCustomerName == null) {
        break missingId;
      }

      id = R.id.share_link_date;
      TextView shareLinkDate = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDate == null) {
        break missingId;
      }

      id = R.id.share_link_delete_btn;
      ImageButton shareLinkDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDeleteBtn == null) {
        break missingId;
      }

      id = R.id.share_link_download_btn;
      ImageButton shareLinkDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDownloadBtn == null) {
        break missingId;
      }

      id = R.id.share_link_manage_tabs_btn;
      ImageButton shareLinkManageTabsBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkManageTabsBtn == null) {
        break missingId;
      }

      id = R.id.share_link_password_btn;
      ImageButton shareLinkPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkPasswordBtn == null) {
        break missingId;
      }

      id = R.id.share_link_qr_btn;
      ImageButton shareLinkQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkQrBtn == null) {
        break missingId;
      }

      id = R.id.share_link_status;
      TextView shareLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkStatus == null) {
        break missingId;
      }

      id = R.id.share_link_tabs;
      TextView shareLinkTabs = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTabs == null) {
        break missingId;
      }

      id = R.id.share_link_this_tab;
      TextView shareLinkThisTab = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkThisTab == null) {
        break missingId;
      }

      id = R.id.share_link_toggle_status_btn;
      ImageButton shareLinkToggleStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkToggleStatusBtn == null) {
        break missingId;
      }

      id = R.id.share_link_view_count;
      TextView shareLinkViewCount = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkViewCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new ItemShareLinkRowBinding((LinearLayout) rootView, shareLinkCopyBtn,
          shareLinkCustomerName, shareLinkDate, shareLinkDeleteBtn, shareLinkDownloadBtn,
          shareLinkManageTabsBtn, shareLinkPasswordBtn, shareLinkQrBtn, shareLinkStatus,
          shareLinkTabs, shareLinkThisTab, shareLinkToggleStatusBtn, shareLinkViewCount);
    }
    // Reached only through a break. getResourceName turns the int id into package:type/entry form,
    // so the message reads like "Missing required view with ID:
    // com.lantevio.ezinq:id/share_link_customer_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
