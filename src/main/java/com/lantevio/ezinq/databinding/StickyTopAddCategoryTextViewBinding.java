/*
 * Binds a layout with a FrameLayout root and one TextView. bind throws if that TextView is absent,
 * so a returned binding always holds both views.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class StickyTopAddCategoryTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView topLevelCatTv;

  private StickyTopAddCategoryTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView topLevelCatTv) {
    this.rootView = rootView;
    this.topLevelCatTv = topLevelCatTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopAddCategoryTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopAddCategoryTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent may be null when attachToParent is
    // false but not when it is true.
    View root = inflater.inflate(R.layout.sticky_top_add_category_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopAddCategoryTextViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so on a null result the break leaves it pointing at
    // top_level_cat_tv for the error message.
    missingId: {
      id = R.id.top_level_cat_tv;
      TextView topLevelCatTv = ViewBindings.findChildViewById(rootView, id);
      if (topLevelCatTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though the child was
      // found.
      return new StickyTopAddCategoryTextViewBinding((FrameLayout) rootView, topLevelCatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
