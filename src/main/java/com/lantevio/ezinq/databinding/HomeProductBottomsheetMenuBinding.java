/*
 * Wraps a menu layout whose root is a LinearLayout and exposes its seven ImageView children as
 * final fields, so callers need no lookups of their own. Either inflate overload builds the views
 * from the layout resource and passes the root to bind. bind finds each child by ID and builds the
 * object only when every child is present. bind can also be called directly on a root inflated
 * elsewhere. Once built, the object holds fixed references and keeps no other state.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Instances come only from bind, through the private constructor, so every field below is non-null
 * once an object exists.
 */
public final class HomeProductBottomsheetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activateHomeProductBottomsheet;

  @NonNull
  public final ImageView addToCategoryHomeProductBottomsheet;

  @NonNull
  public final ImageView addWordHomeProductBottomsheet;

  @NonNull
  public final ImageView closeHomeProductBottomsheet;

  @NonNull
  public final ImageView deleteHomeProductBottomsheet;

  @NonNull
  public final ImageView exportHomeProductBottomsheet;

  @NonNull
  public final ImageView hideshowPriceHomeProductBottomsheet;

  /**
   * Stores the references as given, with no checks, because bind is the only caller and has
   * already rejected any null lookup.
   */
  private HomeProductBottomsheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activateHomeProductBottomsheet,
      @NonNull ImageView addToCategoryHomeProductBottomsheet,
      @NonNull ImageView addWordHomeProductBottomsheet,
      @NonNull ImageView closeHomeProductBottomsheet,
      @NonNull ImageView deleteHomeProductBottomsheet,
      @NonNull ImageView exportHomeProductBottomsheet,
      @NonNull ImageView hideshowPriceHomeProductBottomsheet) {
    this.rootView = rootView;
    this.activateHomeProductBottomsheet = activateHomeProductBottomsheet;
    this.addToCategoryHomeProductBottomsheet = addToCategoryHomeProductBottomsheet;
    this.addWordHomeProductBottomsheet = addWordHomeProductBottomsheet;
    this.closeHomeProductBottomsheet = closeHomeProductBottomsheet;
    this.deleteHomeProductBottomsheet = deleteHomeProductBottomsheet;
    this.exportHomeProductBottomsheet = exportHomeProductBottomsheet;
    this.hideshowPriceHomeProductBottomsheet = hideshowPriceHomeProductBottomsheet;
  }

  /**
   * Returns the same LinearLayout that bind received, so this is the view to place in a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static HomeProductBottomsheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only supplies layout params during inflation; attaching happens
   * afterwards through addView. If attachToParent is true, parent must be non-null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static HomeProductBottomsheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. With true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.home_product_bottomsheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductBottomsheetMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so id still holds the missing ID
    // when the block is left. For example, if the delete and export views are both absent, only
    // delete is reported because it is checked first.
    missingId: {
      id = R.id.activate_home_product_bottomsheet;
      ImageView activateHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (activateHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.add_to_category_home_product_bottomsheet;
      ImageView addToCategoryHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (addToCategoryHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.add_word_home_product_bottomsheet;
      ImageView addWordHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (addWordHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.close_home_product_bottomsheet;
      ImageView closeHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (closeHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.delete_home_product_bottomsheet;
      ImageView deleteHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (deleteHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.export_home_product_bottomsheet;
      ImageView exportHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (exportHomeProductBottomsheet == null) {
        break missingId;
      }

      id = R.id.hideshow_price_home_product_bottomsheet;
      ImageView hideshowPriceHomeProductBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (hideshowPriceHomeProductBottomsheet == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-ID message.
      return new HomeProductBottomsheetMenuBinding((LinearLayout) rootView,
          activateHomeProductBottomsheet, addToCategoryHomeProductBottomsheet,
          addWordHomeProductBottomsheet, closeHomeProductBottomsheet,
          deleteHomeProductBottomsheet, exportHomeProductBottomsheet,
          hideshowPriceHomeProductBottomsheet);
    }
    // Reached only through a break. Example message: "Missing required view with ID:
    // com.lantevio.ezinq:id/close_home_product_bottomsheet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
