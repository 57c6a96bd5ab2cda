/*
 * Gives typed access to the views of the contact details layout, whose root is a ConstraintLayout.
 * Two included sub-layouts are exposed as their own binding objects rather than as raw views. Both
 * inflate overloads end in bind. bind resolves each id in a fixed order, wraps the two included
 * roots with their bindings, and constructs the object only if no lookup comes back null. The
 * first missing id ends the search and is thrown as a NullPointerException carrying its resource
 * name.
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

public final class ActivityContactDetailsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind also passes this same object as the main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyDateInfo;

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
   * Built by IncTransparentDialogBinding.bind from the view found under
   * R.id.inc_transparent_dialog, so callers reach that sub-layout's children through this object.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  /**
   * Never looked up by id. It is the root cast to ConstraintLayout, because findChildViewById
   * searches only the descendants of rootView and so could not match the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Like incTransparentDialog, this is the nested binding for the view under
   * R.id.reload_btn_wrapper, not that view itself.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  @NonNull
  public final TextView urlInfo;

  @NonNull
  public final LinearLayout urlWrapper;

  /**
   * Only bind calls this, after each looked-up view has passed its null check; main and rootView
   * arrive as the same object.
   */
  private ActivityContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyDateInfo, @NonNull LinearLayout companyDateWrapper,
      @NonNull TextView companyInfo, @NonNull LinearLayout companyWrapper,
      @NonNull ImageView contactDetailsAvatar, @NonNull Toolbar contactDetailsToolbar,
      @NonNull TextView contactNameInfo, @NonNull LinearLayout contactNameWrapper,
      @NonNull TextView countryInfo, @NonNull LinearLayout countryWrapper,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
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
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attach is forced to false; the addView below
    // attaches when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order of the fields, starting with company_date_info. If several views
      // are missing, only the first in this sequence is reported.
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
      // Typed as a plain View because only the included layout's root is needed; its typed
      // children come from the nested bind on the next step.
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The nested bind runs before reload_btn_wrapper is checked. Anything it throws therefore
      // surfaces ahead of a later missing id in this layout.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // This cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // before the remaining ids are checked.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Same pattern as the dialog include: find the included root, then let its own binding class
      // resolve the views inside it.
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

      return new ActivityContactDetailsBinding((ConstraintLayout) rootView, companyDateInfo,
          companyDateWrapper, companyInfo, companyWrapper, contactDetailsAvatar,
          contactDetailsToolbar, contactNameInfo, contactNameWrapper, countryInfo, countryWrapper,
          binding_incTransparentDialog, parentConstraintLayout, binding_reloadBtnWrapper, urlInfo,
          urlWrapper);
    }
    // If every view up to country_wrapper is found but inc_transparent_dialog is not, id still
    // holds R.id.inc_transparent_dialog. The message then names it in the form
    // package:id/inc_transparent_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
