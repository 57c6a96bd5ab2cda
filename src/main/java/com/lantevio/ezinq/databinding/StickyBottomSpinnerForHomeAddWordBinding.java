/*
 * Inflates or binds the sticky_bottom_spinner_for_home_add_word layout. The binding exposes its
 * single LinearLayout root both as the root and as dynamicSpinnerWrapperForTablekeyid. Both
 * inflate overloads end in bind, which does no child lookup because the root is the only bound
 * view.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class StickyBottomSpinnerForHomeAddWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dynamicSpinnerWrapperForTablekeyid;

  private StickyBottomSpinnerForHomeAddWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dynamicSpinnerWrapperForTablekeyid) {
    this.rootView = rootView;
    this.dynamicSpinnerWrapperForTablekeyid = dynamicSpinnerWrapperForTablekeyid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyBottomSpinnerForHomeAddWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyBottomSpinnerForHomeAddWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false lets it build layout params from parent
    // without adding the view. Adding is then done once, below, only on request. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sticky_bottom_spinner_for_home_add_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyBottomSpinnerForHomeAddWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and this field are the same object. A root that is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout dynamicSpinnerWrapperForTablekeyid = (LinearLayout) rootView;

    return new StickyBottomSpinnerForHomeAddWordBinding((LinearLayout) rootView,
        dynamicSpinnerWrapperForTablekeyid);
  }
}
