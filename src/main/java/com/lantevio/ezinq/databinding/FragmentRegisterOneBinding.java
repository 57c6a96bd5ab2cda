/*
 * Binds the fragment_register_one layout: a LinearLayout root holding a Button, a RelativeLayout,
 * four TextInputLayouts and four TextInputEditTexts. inflate builds the tree and defers to bind,
 * or bind can be called on a tree that already exists. bind fetches ten views by id in a fixed
 * order and takes one more reference, regParentLayout, straight from the root itself. It returns a
 * binding only when every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegNext;

  @NonNull
  public final RelativeLayout loginBtnWrapperLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText regName;

  /**
   * Refers to the same object that getRoot returns; bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout regParentLayout;

  @NonNull
  public final TextInputEditText regPassword;

  @NonNull
  public final TextInputEditText regSurname;

  @NonNull
  public final TextInputEditText regUsername;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Private and reached only from bind, after each looked-up view has been checked for null.
   */
  private FragmentRegisterOneBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegNext,
      @NonNull RelativeLayout loginBtnWrapperLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText regName,
      @NonNull LinearLayout regParentLayout, @NonNull TextInputEditText regPassword,
      @NonNull TextInputEditText regSurname, @NonNull TextInputEditText regUsername,
      @NonNull TextInputLayout surnameLayout, @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.btnRegNext = btnRegNext;
    this.loginBtnWrapperLayout = loginBtnWrapperLayout;
    this.nameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.regName = regName;
    this.regParentLayout = regParentLayout;
    this.regPassword = regPassword;
    this.regSurname = regSurname;
    this.regUsername = regUsername;
    this.surnameLayout = surnameLayout;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied and the view is not attached.
   */
  @NonNull
  public static FragmentRegisterOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives this layout's root and not the parent; the optional
    // attach below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findChildViewById looks only among descendants of the root and returns null if the root is
    // not a ViewGroup, in which case the first lookup, btnRegNext, is the one reported.
    missingId: {
      id = R.id.btnRegNext;
      Button btnRegNext = ViewBindings.findChildViewById(rootView, id);
      if (btnRegNext == null) {
        break missingId;
      }

      id = R.id.loginBtnWrapperLayout;
      RelativeLayout loginBtnWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWrapperLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.regName;
      TextInputEditText regName = ViewBindings.findChildViewById(rootView, id);
      if (regName == null) {
        break missingId;
      }

      // The root is this view, so it needs no lookup or null check and can never be the reported
      // missing id; because the cast runs before the regPassword lookup, a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining five lookups.
      LinearLayout regParentLayout = (LinearLayout) rootView;

      id = R.id.regPassword;
      TextInputEditText regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.regSurname;
      TextInputEditText regSurname = ViewBindings.findChildViewById(rootView, id);
      if (regSurname == null) {
        break missingId;
      }

      id = R.id.regUsername;
      TextInputEditText regUsername = ViewBindings.findChildViewById(rootView, id);
      if (regUsername == null) {
        break missingId;
      }

      id = R.id.surnameLayout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; rootView and regParentLayout are passed
      // as the same object.
      return new FragmentRegisterOneBinding((LinearLayout) rootView, btnRegNext,
          loginBtnWrapperLayout, nameLayout, passwordLayout, regName, regParentLayout, regPassword,
          regSurname, regUsername, surnameLayout, usernameLayout);
    }
    // getResourceName gives the failing id in package:id/name form; for example, a missing
    // usernameLayout is named only if all nine earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
