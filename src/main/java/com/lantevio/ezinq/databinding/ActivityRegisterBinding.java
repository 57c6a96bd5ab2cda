/*
 * Binds the register layout, whose ConstraintLayout root holds a single FragmentContainerView.
 * inflate builds the view tree and hands it to bind, which finds the container and wraps it and
 * the root in a holder whose fields never change.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only looked-up child. bind refuses to build a binding without it.
   */
  @NonNull
  public final FragmentContainerView registerFramelayout;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView registerFramelayout) {
    this.rootView = rootView;
    this.registerFramelayout = registerFramelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by hand below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before the lookup so the error path can name it. With one view, a failure
      // here is the only way to reach that path.
      id = R.id.register_framelayout;
      FragmentContainerView registerFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (registerFramelayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type throws
      // ClassCastException here and not before.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, registerFramelayout);
    }
    // Converts the numeric id into its resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
