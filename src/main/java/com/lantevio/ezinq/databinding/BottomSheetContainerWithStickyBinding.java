/*
 * Gives typed access to the bottom_sheet_container_with_sticky layout: a content frame, two sticky
 * frames and an included header. Both inflate overloads create the layout and pass its root to
 * bind. bind checks content_container, header, sticky_bottom_container and sticky_top_container in
 * that order, and constructs the object only if each lookup succeeds. The header view is wrapped
 * in a DialogHeaderBottomSheetBinding as soon as it is found, and a failed lookup makes bind throw
 * a NullPointerException naming the first missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomSheetContainerWithStickyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final DialogHeaderBottomSheetBinding header;

  @NonNull
  public final FrameLayout stickyBottomContainer;

  @NonNull
  public final FrameLayout stickyTopContainer;

  private BottomSheetContainerWithStickyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull DialogHeaderBottomSheetBinding header,
      @NonNull FrameLayout stickyBottomContainer, @NonNull FrameLayout stickyTopContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.header = header;
    this.stickyBottomContainer = stickyBottomContainer;
    this.stickyTopContainer = stickyTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContainerWithStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContainerWithStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params for that
    // parent. addView attaches it only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_container_with_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContainerWithStickyBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound here, before the sticky containers are checked, so
      // DialogHeaderBottomSheetBinding.bind runs on the header even if a later lookup then fails.
      DialogHeaderBottomSheetBinding bindingHeader = DialogHeaderBottomSheetBinding.bind(header);

      id = R.id.sticky_bottom_container;
      FrameLayout stickyBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyBottomContainer == null) {
        break missingId;
      }

      id = R.id.sticky_top_container;
      FrameLayout stickyTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyTopContainer == null) {
        break missingId;
      }

      return new BottomSheetContainerWithStickyBinding((LinearLayout) rootView, contentContainer,
          bindingHeader, stickyBottomContainer, stickyTopContainer);
    }
    // With two views missing, for example both sticky containers, only sticky_bottom_container is
    // named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
