/*
 * Binds the include_workbench_scope layout: a LinearLayout root holding a RadioGroup and two
 * RadioButtons, exposed as typed fields. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the result to bind. bind requires each of the three
 * controls and fails with a NullPointerException naming the first one missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludeWorkbenchScopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton scopeAllRb;

  @NonNull
  public final RadioGroup scopeChoiceRg;

  @NonNull
  public final RadioButton scopeSelectedRb;

  @NonNull
  public final LinearLayout workbenchScopeRoot;

  private IncludeWorkbenchScopeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton scopeAllRb, @NonNull RadioGroup scopeChoiceRg,
      @NonNull RadioButton scopeSelectedRb, @NonNull LinearLayout workbenchScopeRoot) {
    this.rootView = rootView;
    this.scopeAllRb = scopeAllRb;
    this.scopeChoiceRg = scopeChoiceRg;
    this.scopeSelectedRb = scopeSelectedRb;
    this.workbenchScopeRoot = workbenchScopeRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkbenchScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkbenchScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.include_workbench_scope, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkbenchScopeBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order shown; the first to come back null ends the block with id
    // still holding that view's id.
    missingId: {
      id = R.id.scope_all_rb;
      RadioButton scopeAllRb = ViewBindings.findChildViewById(rootView, id);
      if (scopeAllRb == null) {
        break missingId;
      }

      id = R.id.scope_choice_rg;
      RadioGroup scopeChoiceRg = ViewBindings.findChildViewById(rootView, id);
      if (scopeChoiceRg == null) {
        break missingId;
      }

      id = R.id.scope_selected_rb;
      RadioButton scopeSelectedRb = ViewBindings.findChildViewById(rootView, id);
      if (scopeSelectedRb == null) {
        break missingId;
      }

      // workbenchScopeRoot is the root itself, not a child found by id, so it is the same object
      // getRoot() returns; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout workbenchScopeRoot = (LinearLayout) rootView;

      return new IncludeWorkbenchScopeBinding((LinearLayout) rootView, scopeAllRb, scopeChoiceRg,
          scopeSelectedRb, workbenchScopeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
