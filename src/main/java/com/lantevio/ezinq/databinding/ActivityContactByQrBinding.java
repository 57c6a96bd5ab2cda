/*
 * Binds the views of the activity_contact_by_qr layout, including two included sub-layouts that
 * are held as their own binding objects instead of plain views. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each required view by id, wraps the two included
 * roots with IncTransparentDialogBinding.bind and MiddleScreenReloadLayoutBinding.bind, and then
 * calls the private constructor. The first id not found ends the lookups and is reported in a
 * NullPointerException. The root must be a ConstraintLayout and is exposed both by getRoot and by
 * main.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityContactByQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addContactBtn;

  @NonNull
  public final TextView companyByQrInfo;

  @NonNull
  public final TextView companyDateByQrInfo;

  @NonNull
  public final LinearLayout companyDateWrapper;

  @NonNull
  public final LinearLayout companyWrapper;

  @NonNull
  public final ImageView contactByQrAvatar;

  @NonNull
  public final TextView contactByQrNameInfo;

  @NonNull
  public final Toolbar contactByQrToolbar;

  @NonNull
  public final LinearLayout contactNameWrapper;

  @NonNull
  public final TextView countryByQrInfo;

  @NonNull
  public final LinearLayout countryWrapper;

  /**
   * Holds a binding object for an included layout rather than a View; the included views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  /**
   * Same object as rootView, obtained in bind by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Also a nested binding, built from the view found under reload_btn_wrapper.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  @NonNull
  public final TextView urlByQrInfo;

  @NonNull
  public final LinearLayout urlWrapper;

  /**
   * Private, so bind is the only way to build an instance; it receives the nested bindings already
   * created for the two included layouts, not their raw views.
   */
  private ActivityContactByQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addContactBtn, @NonNull TextView companyByQrInfo,
      @NonNull TextView companyDateByQrInfo, @NonNull LinearLayout companyDateWrapper,
      @NonNull LinearLayout companyWrapper, @NonNull ImageView contactByQrAvatar,
      @NonNull TextView contactByQrNameInfo, @NonNull Toolbar contactByQrToolbar,
      @NonNull LinearLayout contactNameWrapper, @NonNull TextView countryByQrInfo,
      @NonNull LinearLayout countryWrapper,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper, @NonNull TextView urlByQrInfo,
      @NonNull LinearLayout urlWrapper) {
    this.rootView = rootView;
    this.addContactBtn = addContactBtn;
    this.companyByQrInfo = companyByQrInfo;
    this.companyDateByQrInfo = companyDateByQrInfo;
    this.companyDateWrapper = companyDateWrapper;
    this.companyWrapper = companyWrapper;
    this.contactByQrAvatar = contactByQrAvatar;
    this.contactByQrNameInfo = contactByQrNameInfo;
    this.contactByQrToolbar = contactByQrToolbar;
    this.contactNameWrapper = contactNameWrapper;
    this.countryByQrInfo = countryByQrInfo;
    this.countryWrapper = countryWrapper;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.reloadBtnWrapper = reloadBtnWrapper;
    this.urlByQrInfo = urlByQrInfo;
    this.urlWrapper = urlWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactByQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityContactByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which is what
    // bind must search; attaching, when asked for, happens by addView afterwards.
    View root = inflater.inflate(R.layout.activity_contact_by_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException at the cast for main. A view
   * that has a matching id but the wrong class throws ClassCastException on assignment rather than
   * the missing-view exception.
   */
  @NonNull
  public static ActivityContactByQrBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; for
    // example, if only url_wrapper is absent, the message ends with its resource name.
    missingId: {
      id = R.id.add_contact_btn;
      MaterialButton addContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtn == null) {
        break missingId;
      }

      id = R.id.company_by_qr_info;
      TextView companyByQrInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyByQrInfo == null) {
        break missingId;
      }

      id = R.id.company_date_by_qr_info;
      TextView companyDateByQrInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyDateByQrInfo == null) {
        break missingId;
      }

      id = R.id.company_date_wrapper;
      LinearLayout companyDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyDateWrapper == null) {
        break missingId;
      }

      id = R.id.company_wrapper;
      LinearLayout companyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyWrapper == null) {
        break missingId;
      }

      id = R.id.contact_by_qr_avatar;
      ImageView contactByQrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactByQrAvatar == null) {
        break missingId;
      }

      id = R.id.contact_by_qr_name_info;
      TextView contactByQrNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactByQrNameInfo == null) {
        break missingId;
      }

      id = R.id.contact_by_qr_toolbar;
      Toolbar contactByQrToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactByQrToolbar == null) {
        break missingId;
      }

      id = R.id.contact_name_wrapper;
      LinearLayout contactNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactNameWrapper == null) {
        break missingId;
      }

      id = R.id.country_by_qr_info;
      TextView countryByQrInfo = ViewBindings.findChildViewById(rootView, id);
      if (countryByQrInfo == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      LinearLayout countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // bound on the next line.
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Any exception it
      // throws propagates directly and bypasses the message built at the end of this method.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // rootView itself, cast once here; the constructor call below casts it again for the root
      // field.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Same pattern as the dialog include: checked for null first, then wrapped in its own
      // binding.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      id = R.id.url_by_qr_info;
      TextView urlByQrInfo = ViewBindings.findChildViewById(rootView, id);
      if (urlByQrInfo == null) {
        break missingId;
      }

      id = R.id.url_wrapper;
      LinearLayout urlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (urlWrapper == null) {
        break missingId;
      }

      return new ActivityContactByQrBinding((ConstraintLayout) rootView, addContactBtn,
          companyByQrInfo, companyDateByQrInfo, companyDateWrapper, companyWrapper, contactByQrAvatar,
          contactByQrNameInfo, contactByQrToolbar, contactNameWrapper, countryByQrInfo,
          countryWrapper, binding_incTransparentDialog, main, binding_reloadBtnWrapper, urlByQrInfo,
          urlWrapper);
    }
    // Reached only by a break, with id still holding the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
