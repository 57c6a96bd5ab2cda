/*
 * Wraps an inflated registration-step layout whose root is a LinearLayout and exposes seventeen
 * public view fields, so callers reach each view without repeated lookups. Control enters through
 * either inflate overload or directly through bind. inflate builds the view tree and always hands
 * it to bind. bind looks up each child by resource ID in a fixed order and calls the private
 * constructor only once every lookup has succeeded. The binding holds view references and keeps no
 * other state, so the views live only as long as the tree that owns them.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterTwoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the incoming view to LinearLayout,
   * so a root of any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeTermsCheckbox;

  @NonNull
  public final Button btnReg;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final RelativeLayout loginBtnWrapperLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText regCompany;

  @NonNull
  public final TextInputEditText regEmail;

  @NonNull
  public final TextInputEditText regPhone;

  /**
   * This is not a looked-up child: bind assigns the root view itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout regTwoParentLayout;

  @NonNull
  public final TextInputLayout subEmailLayout;

  @NonNull
  public final TextInputEditText subRegEmail;

  @NonNull
  public final CheckBox subUserCheck;

  @NonNull
  public final LinearLayout subUserHiddenWrapper;

  @NonNull
  public final LinearLayout subUserShownWrapper;

  @NonNull
  public final TextView txtPrivacyLink;

  @NonNull
  public final TextView txtTermsLink;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before the fields are stored.
   */
  private FragmentRegisterTwoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreeTermsCheckbox, @NonNull Button btnReg,
      @NonNull TextInputLayout companyLayout, @NonNull TextInputLayout emailLayout,
      @NonNull RelativeLayout loginBtnWrapperLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText regCompany, @NonNull TextInputEditText regEmail,
      @NonNull TextInputEditText regPhone, @NonNull LinearLayout regTwoParentLayout,
      @NonNull TextInputLayout subEmailLayout, @NonNull TextInputEditText subRegEmail,
      @NonNull CheckBox subUserCheck, @NonNull LinearLayout subUserHiddenWrapper,
      @NonNull LinearLayout subUserShownWrapper, @NonNull TextView txtPrivacyLink,
      @NonNull TextView txtTermsLink) {
    this.rootView = rootView;
    this.agreeTermsCheckbox = agreeTermsCheckbox;
    this.btnReg = btnReg;
    this.companyLayout = companyLayout;
    this.emailLayout = emailLayout;
    this.loginBtnWrapperLayout = loginBtnWrapperLayout;
    this.phoneLayout = phoneLayout;
    this.regCompany = regCompany;
    this.regEmail = regEmail;
    this.regPhone = regPhone;
    this.regTwoParentLayout = regTwoParentLayout;
    this.subEmailLayout = subEmailLayout;
    this.subRegEmail = subRegEmail;
    this.subUserCheck = subUserCheck;
    this.subUserHiddenWrapper = subUserHiddenWrapper;
    this.subUserShownWrapper = subUserShownWrapper;
    this.txtPrivacyLink = txtPrivacyLink;
    this.txtTermsLink = txtTermsLink;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast when
   * placing the root into a container or returning it from a fragment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is left
   * unattached, for the caller to add later.
   */
  @NonNull
  public static FragmentRegisterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent; with a null parent that flag makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static FragmentRegisterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. The parent is still passed so the root's layout params are
    // built for that container type.
    View root = inflater.inflate(R.layout.fragment_register_two, parent, false);
    // Attaching here, after inflation, keeps the returned value as the layout's own root, which
    // bind needs to cast and search.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTwoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that failed, and
    // the code after the block turns that ID into an error. Reaching the return inside means every
    // lookup passed.
    missingId: {
      // Each id is assigned before its lookup so the value seen after a break always matches the
      // view that was missing.
      id = R.id.agreeTermsCheckbox;
      CheckBox agreeTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.btnReg;
      Button btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.loginBtnWrapperLayout;
      RelativeLayout loginBtnWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWrapperLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.regCompany;
      TextInputEditText regCompany = ViewBindings.findChildViewById(rootView, id);
      if (regCompany == null) {
        break missingId;
      }

      id = R.id.regEmail;
      TextInputEditText regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.regPhone;
      TextInputEditText regPhone = ViewBindings.findChildViewById(rootView, id);
      if (regPhone == null) {
        break missingId;
      }

      // The outer LinearLayout is the root itself, so it needs no lookup and cannot be missing. A
      // root of another type throws ClassCastException here, after the nine earlier lookups.
      LinearLayout regTwoParentLayout = (LinearLayout) rootView;

      id = R.id.subEmailLayout;
      TextInputLayout subEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (subEmailLayout == null) {
        break missingId;
      }

      id = R.id.subRegEmail;
      TextInputEditText subRegEmail = ViewBindings.findChildViewById(rootView, id);
      if (subRegEmail == null) {
        break missingId;
      }

      id = R.id.subUserCheck;
      CheckBox subUserCheck = ViewBindings.findChildViewById(rootView, id);
      if (subUserCheck == null) {
        break missingId;
      }

      id = R.id.subUserHiddenWrapper;
      LinearLayout subUserHiddenWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subUserHiddenWrapper == null) {
        break missingId;
      }

      id = R.id.subUserShownWrapper;
      LinearLayout subUserShownWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subUserShownWrapper == null) {
        break missingId;
      }

      id = R.id.txtPrivacyLink;
      TextView txtPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyLink == null) {
        break missingId;
      }

      id = R.id.txtTermsLink;
      TextView txtTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsLink == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, because several
      // neighbours share a type and a swap would still compile.
      return new FragmentRegisterTwoBinding((LinearLayout) rootView, agreeTermsCheckbox, btnReg,
          companyLayout, emailLayout, loginBtnWrapperLayout, phoneLayout, regCompany, regEmail,
          regPhone, regTwoParentLayout, subEmailLayout, subRegEmail, subUserCheck,
          subUserHiddenWrapper, subUserShownWrapper, txtPrivacyLink, txtTermsLink);
    }
    // getResourceName turns the numeric ID into its package-qualified name (package:id/entry), so
    // the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
