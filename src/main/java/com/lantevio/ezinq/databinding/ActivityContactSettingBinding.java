/*
 * Binds the contact settings screen from activity_contact_setting: a toolbar, plus caret icons,
 * wrappers and a divider for the blocked and pending contact rows. inflate creates the tree and
 * passes it to bind. bind looks up six children in a fixed order and constructs the binding only
 * when all of them are present, so every public field is non-null afterwards. The root view also
 * serves as the main field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityContactSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blockedContactsCaret;

  @NonNull
  public final LinearLayout blockedContactsWrapper;

  @NonNull
  public final Toolbar contactSettingToolbar;

  /**
   * This is the same object as rootView: bind takes it from the cast root rather than from a child
   * lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView pendingContactsCaret;

  @NonNull
  public final MaterialDivider pendingContactsDivider;

  @NonNull
  public final LinearLayout pendingContactsWrapper;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActivityContactSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blockedContactsCaret, @NonNull LinearLayout blockedContactsWrapper,
      @NonNull Toolbar contactSettingToolbar, @NonNull ConstraintLayout main,
      @NonNull ImageView pendingContactsCaret, @NonNull MaterialDivider pendingContactsDivider,
      @NonNull LinearLayout pendingContactsWrapper) {
    this.rootView = rootView;
    this.blockedContactsCaret = blockedContactsCaret;
    this.blockedContactsWrapper = blockedContactsWrapper;
    this.contactSettingToolbar = contactSettingToolbar;
    this.main = main;
    this.pendingContactsCaret = pendingContactsCaret;
    this.pendingContactsDivider = pendingContactsDivider;
    this.pendingContactsWrapper = pendingContactsWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root the caller must place into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so the addView below is the
    // only attach. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_contact_setting, parent, false);
    // parent must be non-null on this branch, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blocked_contacts_caret;
      ImageView blockedContactsCaret = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactsCaret == null) {
        break missingId;
      }

      id = R.id.blocked_contacts_wrapper;
      LinearLayout blockedContactsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactsWrapper == null) {
        break missingId;
      }

      id = R.id.contact_setting_toolbar;
      Toolbar contactSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactSettingToolbar == null) {
        break missingId;
      }

      // No lookup and no change to id happen here: main is the root itself, so a later failure
      // still reports one of the ids that follow.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pending_contacts_caret;
      ImageView pendingContactsCaret = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactsCaret == null) {
        break missingId;
      }

      id = R.id.pending_contacts_divider;
      MaterialDivider pendingContactsDivider = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactsDivider == null) {
        break missingId;
      }

      id = R.id.pending_contacts_wrapper;
      LinearLayout pendingContactsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactsWrapper == null) {
        break missingId;
      }

      // Both casts of rootView yield the same ConstraintLayout instance, which becomes both
      // rootView and main.
      return new ActivityContactSettingBinding((ConstraintLayout) rootView, blockedContactsCaret,
          blockedContactsWrapper, contactSettingToolbar, main, pendingContactsCaret,
          pendingContactsDivider, pendingContactsWrapper);
    }
    // This is reached only through a break. For example, if the divider is absent, id equals
    // R.id.pending_contacts_divider and the exception names it, while the pending wrapper after it
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
