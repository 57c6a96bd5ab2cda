/*
 * Inflates or binds the sticky_top_textview layout. Its root is a single TextView, exposed both as
 * the root and as topStickyTextview. Both inflate overloads end in bind, which checks for null and
 * casts.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class StickyTopTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView topStickyTextview;

  private StickyTopTextviewBinding(@NonNull TextView rootView,
      @NonNull TextView topStickyTextview) {
    this.rootView = rootView;
    this.topStickyTextview = topStickyTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and adding is left to the branch below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sticky_top_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the field are one object. A non-TextView root throws ClassCastException here.
    TextView topStickyTextview = (TextView) rootView;

    return new StickyTopTextviewBinding((TextView) rootView, topStickyTextview);
  }
}
