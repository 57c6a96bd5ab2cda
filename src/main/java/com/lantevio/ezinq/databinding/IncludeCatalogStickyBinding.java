/*
 * Binds include_catalog_sticky, a LinearLayout root containing an action row, two add TextViews, a
 * child-count TextView, a crumb row, crumb scroll, crumb text and crumb-more icon, and a search
 * line. inflate builds the tree and passes it to bind, which looks up nine children one at a time
 * and takes the tenth field, catalogStickyBar, from the root. The first missing child stops
 * binding with an exception naming it, so every field of a returned binding is non-null.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludeCatalogStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catalogActionRow;

  @NonNull
  public final TextView catalogAddItem;

  @NonNull
  public final TextView catalogAddSubcategory;

  @NonNull
  public final TextView catalogChildCount;

  @NonNull
  public final ImageView catalogCrumbMore;

  @NonNull
  public final LinearLayout catalogCrumbRow;

  @NonNull
  public final HorizontalScrollView catalogCrumbScroll;

  @NonNull
  public final TextView catalogCrumbText;

  @NonNull
  public final TextView catalogSearchLine;

  /**
   * Refers to the same object as rootView, giving callers a public field for the root.
   */
  @NonNull
  public final LinearLayout catalogStickyBar;

  private IncludeCatalogStickyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catalogActionRow, @NonNull TextView catalogAddItem,
      @NonNull TextView catalogAddSubcategory, @NonNull TextView catalogChildCount,
      @NonNull ImageView catalogCrumbMore, @NonNull LinearLayout catalogCrumbRow,
      @NonNull HorizontalScrollView catalogCrumbScroll, @NonNull TextView catalogCrumbText,
      @NonNull TextView catalogSearchLine, @NonNull LinearLayout catalogStickyBar) {
    this.rootView = rootView;
    this.catalogActionRow = catalogActionRow;
    this.catalogAddItem = catalogAddItem;
    this.catalogAddSubcategory = catalogAddSubcategory;
    this.catalogChildCount = catalogChildCount;
    this.catalogCrumbMore = catalogCrumbMore;
    this.catalogCrumbRow = catalogCrumbRow;
    this.catalogCrumbScroll = catalogCrumbScroll;
    this.catalogCrumbText = catalogCrumbText;
    this.catalogSearchLine = catalogSearchLine;
    this.catalogStickyBar = catalogStickyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCatalogStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCatalogStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so the method always has the
    // inflated root to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_catalog_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCatalogStickyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the labeled break reports the view that
      // failed. If, say, the first eight are found and catalog_search_line is absent, the
      // exception names that id and catalogStickyBar is never assigned.
      id = R.id.catalog_action_row;
      LinearLayout catalogActionRow = ViewBindings.findChildViewById(rootView, id);
      if (catalogActionRow == null) {
        break missingId;
      }

      id = R.id.catalog_add_item;
      TextView catalogAddItem = ViewBindings.findChildViewById(rootView, id);
      if (catalogAddItem == null) {
        break missingId;
      }

      id = R.id.catalog_add_subcategory;
      TextView catalogAddSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (catalogAddSubcategory == null) {
        break missingId;
      }

      id = R.id.catalog_child_count;
      TextView catalogChildCount = ViewBindings.findChildViewById(rootView, id);
      if (catalogChildCount == null) {
        break missingId;
      }

      id = R.id.catalog_crumb_more;
      ImageView catalogCrumbMore = ViewBindings.findChildViewById(rootView, id);
      if (catalogCrumbMore == null) {
        break missingId;
      }

      // Row, scroll and text are looked up separately; finding one does not show the others are
      // present, so each gets its own null check.
      id = R.id.catalog_crumb_row;
      LinearLayout catalogCrumbRow = ViewBindings.findChildViewById(rootView, id);
      if (catalogCrumbRow == null) {
        break missingId;
      }

      id = R.id.catalog_crumb_scroll;
      HorizontalScrollView catalogCrumbScroll = ViewBindings.findChildViewById(rootView, id);
      if (catalogCrumbScroll == null) {
        break missingId;
      }

      id = R.id.catalog_crumb_text;
      TextView catalogCrumbText = ViewBindings.findChildViewById(rootView, id);
      if (catalogCrumbText == null) {
        break missingId;
      }

      id = R.id.catalog_search_line;
      TextView catalogSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchLine == null) {
        break missingId;
      }

      // The sticky bar needs no lookup because it is the root; this step runs only after all nine
      // searches have succeeded.
      LinearLayout catalogStickyBar = (LinearLayout) rootView;

      // The constructor arguments follow the field order, and the cast requires a LinearLayout
      // root.
      return new IncludeCatalogStickyBinding((LinearLayout) rootView, catalogActionRow,
          catalogAddItem, catalogAddSubcategory, catalogChildCount, catalogCrumbMore,
          catalogCrumbRow, catalogCrumbScroll, catalogCrumbText, catalogSearchLine,
          catalogStickyBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
