/*
 * Binds a bottom-sheet layout with a LinearLayout root that contains two TextViews and two
 * RecyclerViews. The root is also exposed as wordAssignViewGroupLinear. inflate creates the view
 * detached, optionally adds it to the parent, and hands it to bind. bind resolves the children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ProductDetailBottomsheetContentAddWordRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnNameForWord;

  @NonNull
  public final RecyclerView recyclerproductdetailword;

  @NonNull
  public final RecyclerView recyclerproductdetailwordgroup;

  /**
   * Set to the root view itself inside bind, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout wordAssignViewGroupLinear;

  @NonNull
  public final TextView wordGroupNameDisplay;

  private ProductDetailBottomsheetContentAddWordRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnNameForWord, @NonNull RecyclerView recyclerproductdetailword,
      @NonNull RecyclerView recyclerproductdetailwordgroup,
      @NonNull LinearLayout wordAssignViewGroupLinear, @NonNull TextView wordGroupNameDisplay) {
    this.rootView = rootView;
    this.columnNameForWord = columnNameForWord;
    this.recyclerproductdetailword = recyclerproductdetailword;
    this.recyclerproductdetailwordgroup = recyclerproductdetailwordgroup;
    this.wordAssignViewGroupLinear = wordAssignViewGroupLinear;
    this.wordGroupNameDisplay = wordGroupNameDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBottomsheetContentAddWordRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBottomsheetContentAddWordRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.product_detail_bottomsheet_content_add_word_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBottomsheetContentAddWordRecyclerviewBinding bind(
      @NonNull View rootView) {
    int id;
    // The lookup order is column_name_for_word, recyclerproductdetailword,
    // recyclerproductdetailwordgroup, the root cast, and then word_group_name_display. If the
    // first list and the display text are both missing, only recyclerproductdetailword is
    // reported.
    missingId: {
      id = R.id.column_name_for_word;
      TextView columnNameForWord = ViewBindings.findChildViewById(rootView, id);
      if (columnNameForWord == null) {
        break missingId;
      }

      id = R.id.recyclerproductdetailword;
      RecyclerView recyclerproductdetailword = ViewBindings.findChildViewById(rootView, id);
      if (recyclerproductdetailword == null) {
        break missingId;
      }

      id = R.id.recyclerproductdetailwordgroup;
      RecyclerView recyclerproductdetailwordgroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerproductdetailwordgroup == null) {
        break missingId;
      }

      // This is a cast, not a lookup, placed between lookups. A non-LinearLayout root fails here
      // with ClassCastException only after the first three children were found.
      LinearLayout wordAssignViewGroupLinear = (LinearLayout) rootView;

      id = R.id.word_group_name_display;
      TextView wordGroupNameDisplay = ViewBindings.findChildViewById(rootView, id);
      if (wordGroupNameDisplay == null) {
        break missingId;
      }

      return new ProductDetailBottomsheetContentAddWordRecyclerviewBinding((LinearLayout) rootView,
          columnNameForWord, recyclerproductdetailword, recyclerproductdetailwordgroup,
          wordAssignViewGroupLinear, wordGroupNameDisplay);
    }
    // id still holds the identifier whose lookup failed, for example
    // R.id.recyclerproductdetailwordgroup, and the message ends in
    // "id/recyclerproductdetailwordgroup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
