/*
 * Holds typed references to the views of the activity_pending_blocked_contact_profile layout,
 * rooted at a ConstraintLayout. The inflate overloads create that layout and pass it to bind. bind
 * finds fourteen required children by ID in alphabetical order of the field names, wraps the two
 * included layouts in their own holders, and only then builds this holder. Ten of the fields form
 * five pairs, each a TextView named ...Info beside a LinearLayout named ...Wrapper, and each
 * member of a pair is looked up and checked separately. A missing view stops bind with an
 * exception naming its ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityPendingBlockedContactProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as main; bind supplies it after casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyDateInfo;

  /**
   * Looked up on its own ID, separate from company_date_info. bind requires both, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout companyDateWrapper;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final LinearLayout companyWrapper;

  @NonNull
  public final ImageView contactDetailsAvatar;

  @NonNull
  public final Toolbar contactDetailsToolbar;

  @NonNull
  public final TextView contactNameInfo;

  @NonNull
  public final LinearLayout contactNameWrapper;

  @NonNull
  public final TextView countryInfo;

  @NonNull
  public final LinearLayout countryWrapper;

  /**
   * Holder for the include found by inc_transparent_dialog; the include's views are reached
   * through it.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Holder for the include found by reload_btn_wrapper, built by
   * MiddleScreenReloadLayoutBinding.bind.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  @NonNull
  public final TextView urlInfo;

  @NonNull
  public final LinearLayout urlWrapper;

  private ActivityPendingBlockedContactProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyDateInfo, @NonNull LinearLayout companyDateWrapper,
      @NonNull TextView companyInfo, @NonNull LinearLayout companyWrapper,
      @NonNull ImageView contactDetailsAvatar, @NonNull Toolbar contactDetailsToolbar,
      @NonNull TextView contactNameInfo, @NonNull LinearLayout contactNameWrapper,
      @NonNull TextView countryInfo, @NonNull LinearLayout countryWrapper,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull ConstraintLayout main,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper, @NonNull TextView urlInfo,
      @NonNull LinearLayout urlWrapper) {
    this.rootView = rootView;
    this.companyDateInfo = companyDateInfo;
    this.companyDateWrapper = companyDateWrapper;
    this.companyInfo = companyInfo;
    this.companyWrapper = companyWrapper;
    this.contactDetailsAvatar = contactDetailsAvatar;
    this.contactDetailsToolbar = contactDetailsToolbar;
    this.contactNameInfo = contactNameInfo;
    this.contactNameWrapper = contactNameWrapper;
    this.countryInfo = countryInfo;
    this.countryWrapper = countryWrapper;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.reloadBtnWrapper = reloadBtnWrapper;
    this.urlInfo = urlInfo;
    this.urlWrapper = urlWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingBlockedContactProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingBlockedContactProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params. addView attaches
    // when asked and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_pending_blocked_contact_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingBlockedContactProfileBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // There are fourteen required lookups. A failure at any one breaks here and skips the rest, so
    // only the first missing ID in this order is reported.
    missingId: {
      id = R.id.company_date_info;
      TextView companyDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyDateInfo == null) {
        break missingId;
      }

      id = R.id.company_date_wrapper;
      LinearLayout companyDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyDateWrapper == null) {
        break missingId;
      }

      id = R.id.company_info;
      TextView companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.company_wrapper;
      LinearLayout companyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyWrapper == null) {
        break missingId;
      }

      id = R.id.contact_details_avatar;
      ImageView contactDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.contact_details_toolbar;
      Toolbar contactDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.contact_name_info;
      TextView contactNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactNameInfo == null) {
        break missingId;
      }

      id = R.id.contact_name_wrapper;
      LinearLayout contactNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactNameWrapper == null) {
        break missingId;
      }

      id = R.id.country_info;
      TextView countryInfo = ViewBindings.findChildViewById(rootView, id);
      if (countryInfo == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      LinearLayout countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      // Found as a plain View because it is the root of an included layout; its holder is built on
      // the next line.
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The nested bind checks the include's own views and can throw for one of them before
      // reload_btn_wrapper and the url lookups are tried.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // The cast sits between lookups, so a root of the wrong type is only caught after the first
      // eleven lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      id = R.id.url_info;
      TextView urlInfo = ViewBindings.findChildViewById(rootView, id);
      if (urlInfo == null) {
        break missingId;
      }

      id = R.id.url_wrapper;
      LinearLayout urlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (urlWrapper == null) {
        break missingId;
      }

      // rootView is cast again for the private field and is the same object passed as main.
      return new ActivityPendingBlockedContactProfileBinding((ConstraintLayout) rootView,
          companyDateInfo, companyDateWrapper, companyInfo, companyWrapper, contactDetailsAvatar,
          contactDetailsToolbar, contactNameInfo, contactNameWrapper, countryInfo, countryWrapper,
          binding_incTransparentDialog, main, binding_reloadBtnWrapper, urlInfo, urlWrapper);
    }
    // id is the last ID tried. For example, if contact_details_avatar is absent, the lookups stop
    // there and the message ends with id/contact_details_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
