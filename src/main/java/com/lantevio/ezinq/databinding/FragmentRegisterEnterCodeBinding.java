/*
 * Binds the fragment_register_enter_code layout: a LinearLayout root holding a Button, an EditText
 * and five TextViews. Code reaches the views through inflate, which builds the tree and hands its
 * root to bind, or through bind alone on an existing tree. bind fetches the seven views in a fixed
 * order and constructs the binding only when every one is present. At the first absent view it
 * throws a NullPointerException carrying that id's resource name, so no binding with missing
 * fields can exist.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentRegisterEnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actCodeEntryConfirm;

  @NonNull
  public final TextView actCodeEntryDialogTitle;

  @NonNull
  public final TextView actCodeEntryText;

  @NonNull
  public final TextView changeEmailTv;

  @NonNull
  public final EditText codeEntryEv;

  @NonNull
  public final TextView reSendCodeTv;

  @NonNull
  public final TextView unverifiedWarningText;

  /**
   * Private, so bind's null checks are the only path into the fields.
   */
  private FragmentRegisterEnterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button actCodeEntryConfirm, @NonNull TextView actCodeEntryDialogTitle,
      @NonNull TextView actCodeEntryText, @NonNull TextView changeEmailTv,
      @NonNull EditText codeEntryEv, @NonNull TextView reSendCodeTv,
      @NonNull TextView unverifiedWarningText) {
    this.rootView = rootView;
    this.actCodeEntryConfirm = actCodeEntryConfirm;
    this.actCodeEntryDialogTitle = actCodeEntryDialogTitle;
    this.actCodeEntryText = actCodeEntryText;
    this.changeEmailTv = changeEmailTv;
    this.codeEntryEv = codeEntryEv;
    this.reSendCodeTv = reSendCodeTv;
    this.unverifiedWarningText = unverifiedWarningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without a parent, so the root's layout_ attributes are not applied and it
   * is not attached.
   */
  @NonNull
  public static FragmentRegisterEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as this layout's root rather than the parent;
    // when attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_register_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEnterCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If changeEmailTv is missing, id already holds R.id.changeEmailTv when the break runs, so
    // that name appears in the message even if codeEntryEv and the later views are missing too.
    missingId: {
      id = R.id.actCodeEntryConfirm;
      Button actCodeEntryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actCodeEntryConfirm == null) {
        break missingId;
      }

      id = R.id.actCodeEntryDialogTitle;
      TextView actCodeEntryDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (actCodeEntryDialogTitle == null) {
        break missingId;
      }

      id = R.id.actCodeEntryText;
      TextView actCodeEntryText = ViewBindings.findChildViewById(rootView, id);
      if (actCodeEntryText == null) {
        break missingId;
      }

      id = R.id.changeEmailTv;
      TextView changeEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailTv == null) {
        break missingId;
      }

      id = R.id.codeEntryEv;
      EditText codeEntryEv = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryEv == null) {
        break missingId;
      }

      id = R.id.reSendCodeTv;
      TextView reSendCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (reSendCodeTv == null) {
        break missingId;
      }

      id = R.id.unverifiedWarningText;
      TextView unverifiedWarningText = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedWarningText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentRegisterEnterCodeBinding((LinearLayout) rootView, actCodeEntryConfirm,
          actCodeEntryDialogTitle, actCodeEntryText, changeEmailTv, codeEntryEv, reSendCodeTv,
          unverifiedWarningText);
    }
    // getResourceName yields the package:id/name form of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
