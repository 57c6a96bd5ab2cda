/*
 * Binds the fragment_packing_list layout, whose LinearLayout root holds a TextView, a TabLayout
 * and a ViewPager2. inflate builds the tree and passes its root to bind. bind checks the three
 * children in a fixed order and builds the binding only when all of them exist; otherwise it
 * throws, naming the first absent id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPackingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noPackingListWarning;

  @NonNull
  public final TabLayout packlistTabs;

  @NonNull
  public final ViewPager2 packlistViewpager2;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private FragmentPackingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noPackingListWarning, @NonNull TabLayout packlistTabs,
      @NonNull ViewPager2 packlistViewpager2) {
    this.rootView = rootView;
    this.noPackingListWarning = noPackingListWarning;
    this.packlistTabs = packlistTabs;
    this.packlistViewpager2 = packlistViewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns this layout's root, which bind needs, rather
    // than the parent; the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_packing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips the constructor and lands on the error path with id set to the
    // view that failed; for example, a missing packlist_tabs is reported even if
    // packlist_viewpager2 is also absent.
    missingId: {
      id = R.id.no_packing_list_warning;
      TextView noPackingListWarning = ViewBindings.findChildViewById(rootView, id);
      if (noPackingListWarning == null) {
        break missingId;
      }

      id = R.id.packlist_tabs;
      TabLayout packlistTabs = ViewBindings.findChildViewById(rootView, id);
      if (packlistTabs == null) {
        break missingId;
      }

      id = R.id.packlist_viewpager2;
      ViewPager2 packlistViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (packlistViewpager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPackingListBinding((LinearLayout) rootView, noPackingListWarning,
          packlistTabs, packlistViewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
