/*
 * Binds include_workbench_file_section_bar, a LinearLayout root holding four FrameLayout items and
 * a LinearLayout track. The inflate overloads build the view tree and defer to bind, which
 * searches the five children in declaration order and stops at the first absent one with an
 * exception naming it. A returned binding therefore holds references to all five children plus the
 * root.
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

public final class IncludeWorkbenchFileSectionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customfileAccountItem;

  @NonNull
  public final FrameLayout customfileCatalogItem;

  @NonNull
  public final FrameLayout customfileListItem;

  @NonNull
  public final FrameLayout customfilePackItem;

  /**
   * Found by id beneath the root rather than being the root itself.
   */
  @NonNull
  public final LinearLayout workbenchFileSectionTrack;

  private IncludeWorkbenchFileSectionBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customfileAccountItem, @NonNull FrameLayout customfileCatalogItem,
      @NonNull FrameLayout customfileListItem, @NonNull FrameLayout customfilePackItem,
      @NonNull LinearLayout workbenchFileSectionTrack) {
    this.rootView = rootView;
    this.customfileAccountItem = customfileAccountItem;
    this.customfileCatalogItem = customfileCatalogItem;
    this.customfileListItem = customfileListItem;
    this.customfilePackItem = customfilePackItem;
    this.workbenchFileSectionTrack = workbenchFileSectionTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkbenchFileSectionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkbenchFileSectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and attaching by hand keeps the returned binding tied to the inflated
    // root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.include_workbench_file_section_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkbenchFileSectionBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Searches run account, catalog, list, pack, then track, and id holds whichever was last
      // tried. So if the four items exist but the track does not, the exception names
      // workbench_file_section_track.
      id = R.id.customfile_account_item;
      FrameLayout customfileAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (customfileAccountItem == null) {
        break missingId;
      }

      id = R.id.customfile_catalog_item;
      FrameLayout customfileCatalogItem = ViewBindings.findChildViewById(rootView, id);
      if (customfileCatalogItem == null) {
        break missingId;
      }

      id = R.id.customfile_list_item;
      FrameLayout customfileListItem = ViewBindings.findChildViewById(rootView, id);
      if (customfileListItem == null) {
        break missingId;
      }

      id = R.id.customfile_pack_item;
      FrameLayout customfilePackItem = ViewBindings.findChildViewById(rootView, id);
      if (customfilePackItem == null) {
        break missingId;
      }

      // The track is checked last, so its absence is reported only after all four items have been
      // found.
      id = R.id.workbench_file_section_track;
      LinearLayout workbenchFileSectionTrack = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFileSectionTrack == null) {
        break missingId;
      }

      // Arguments are passed in field order, and the cast requires the layout root to be a
      // LinearLayout.
      return new IncludeWorkbenchFileSectionBarBinding((LinearLayout) rootView,
          customfileAccountItem, customfileCatalogItem, customfileListItem, customfilePackItem,
          workbenchFileSectionTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
