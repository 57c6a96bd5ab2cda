/*
 * Gives typed access to the views of the bottom_sheet_container layout: a button row, a content
 * frame, a scroll view and an included header. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order and builds the object
 * only when all four are found, wrapping the header in its own DialogHeaderBottomSheetBinding. A
 * missing child stops bind with a NullPointerException naming the absent id, so a layout edit that
 * drops one of these ids fails at the first bind.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomSheetContainerBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one, or
   * the cast fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * A nested binding rather than a view: bind finds the included view under R.id.header and passes
   * it to DialogHeaderBottomSheetBinding.bind.
   */
  @NonNull
  public final DialogHeaderBottomSheetBinding header;

  private BottomSheetContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout contentContainer,
      @NonNull NestedScrollView contentScrollView,
      @NonNull DialogHeaderBottomSheetBinding header) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.contentScrollView = contentScrollView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching is left to
    // addView below, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DialogHeaderBottomSheetBinding bindingHeader = DialogHeaderBottomSheetBinding.bind(header);

      return new BottomSheetContainerBinding((LinearLayout) rootView, buttonContainer,
          contentContainer, contentScrollView, bindingHeader);
    }
    // getResourceName turns the int id into its full resource name, so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
