/*
 * Wraps the viewpager_content layout, whose root is a ConstraintLayout holding a PhotoView, in
 * typed fields. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and then pass the root to bind. bind finds the PhotoView by id and throws
 * if it is missing. The root view is exposed twice, through getRoot and through
 * viewPagerContentWrapper, and both refer to the same object.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ViewpagerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView productDetailViewpagerImageview;

  @NonNull
  public final ConstraintLayout viewPagerContentWrapper;

  private ViewpagerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView productDetailViewpagerImageview,
      @NonNull ConstraintLayout viewPagerContentWrapper) {
    this.rootView = rootView;
    this.productDetailViewpagerImageview = productDetailViewpagerImageview;
    this.viewPagerContentWrapper = viewPagerContentWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is always inflated unattached and added afterward, so bind receives the
    // layout's own root rather than the parent. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.viewpager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the single error path below with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.product_detail_viewpager_imageview;
      PhotoView productDetailViewpagerImageview = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewpagerImageview == null) {
        break missingId;
      }

      // The wrapper is not looked up as a child; it is the bound root itself, so any root that is
      // not a ConstraintLayout fails the cast.
      ConstraintLayout viewPagerContentWrapper = (ConstraintLayout) rootView;

      return new ViewpagerContentBinding((ConstraintLayout) rootView,
          productDetailViewpagerImageview, viewPagerContentWrapper);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
