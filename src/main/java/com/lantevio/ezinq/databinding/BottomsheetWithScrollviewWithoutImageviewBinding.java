/*
 * Binds a bottom-sheet layout made of a LinearLayout root with a ScrollView, an inner LinearLayout
 * and a TableLayout. inflate builds the tree from
 * R.layout.bottomsheet_with_scrollview_without_imageview and passes it to bind. bind resolves each
 * view by id and throws if one is missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetWithScrollviewWithoutImageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the root itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final TableLayout bottomsheettablelayout;

  @NonNull
  public final ScrollView dialogScrollviewWithoutImage;

  @NonNull
  public final LinearLayout scrollviewInnerWrapperLinear;

  private BottomsheetWithScrollviewWithoutImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull TableLayout bottomsheettablelayout,
      @NonNull ScrollView dialogScrollviewWithoutImage,
      @NonNull LinearLayout scrollviewInnerWrapperLinear) {
    this.rootView = rootView;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.bottomsheettablelayout = bottomsheettablelayout;
    this.dialogScrollviewWithoutImage = dialogScrollviewWithoutImage;
    this.scrollviewInnerWrapperLinear = scrollviewInnerWrapperLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWithScrollviewWithoutImageviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWithScrollviewWithoutImageviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomsheet_with_scrollview_without_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWithScrollviewWithoutImageviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root must be a LinearLayout. Otherwise ClassCastException is thrown here, before the
      // three child lookups.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      // Only three ids are looked up, in this order, and the first one not found under the root is
      // the one named in the exception.
      id = R.id.bottomsheettablelayout;
      TableLayout bottomsheettablelayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheettablelayout == null) {
        break missingId;
      }

      id = R.id.dialog_scrollview_without_image;
      ScrollView dialogScrollviewWithoutImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollviewWithoutImage == null) {
        break missingId;
      }

      id = R.id.scrollview_inner_wrapper_linear;
      LinearLayout scrollviewInnerWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewInnerWrapperLinear == null) {
        break missingId;
      }

      // This is reached only when all three views exist with the expected types. The root fills
      // both rootView and bottomsheetScrollviewViewGroupLinear.
      return new BottomsheetWithScrollviewWithoutImageviewBinding((LinearLayout) rootView,
          bottomsheetScrollviewViewGroupLinear, bottomsheettablelayout,
          dialogScrollviewWithoutImage, scrollviewInnerWrapperLinear);
    }
    // getResourceName turns the saved id into a package:id/entry string, for example ending in
    // id/bottomsheettablelayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
