/*
 * Holds typed references to the word-setting screen's views, including two included sub-layouts
 * that get their own binding objects. Both inflate methods end in bind, which checks the required
 * children in a fixed order and wraps each include's root in its nested binding. On the first
 * absent id it throws with that id's resource name. The root must be a LinearLayout and is also
 * exposed as main. Every field is final, so a caller that needs different views must bind again.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWordSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the view with id inc_reload. Its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding incReload;

  @NonNull
  public final IncTransparentDialogBinding incTransparentLoading;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView noWordSettingWarning;

  @NonNull
  public final TabLayout wordSettingTabs;

  @NonNull
  public final Toolbar wordSettingToolbar;

  @NonNull
  public final ViewPager2 wordSettingViewpager2;

  private ActivityWordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MiddleScreenReloadLayoutBinding incReload,
      @NonNull IncTransparentDialogBinding incTransparentLoading, @NonNull LinearLayout main,
      @NonNull TextView noWordSettingWarning, @NonNull TabLayout wordSettingTabs,
      @NonNull Toolbar wordSettingToolbar, @NonNull ViewPager2 wordSettingViewpager2) {
    this.rootView = rootView;
    this.incReload = incReload;
    this.incTransparentLoading = incTransparentLoading;
    this.main = main;
    this.noWordSettingWarning = noWordSettingWarning;
    this.wordSettingTabs = wordSettingTabs;
    this.wordSettingToolbar = wordSettingToolbar;
    this.wordSettingViewpager2 = wordSettingViewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_word_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordSettingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.inc_reload;
      // Only the include's root is fetched here, as a plain View. Any exception from the nested
      // bind below leaves this method, and the ids after it are never tried.
      View incReload = ViewBindings.findChildViewById(rootView, id);
      if (incReload == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_incReload = MiddleScreenReloadLayoutBinding.bind(incReload);

      id = R.id.inc_transparent_loading;
      View incTransparentLoading = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentLoading == null) {
        break missingId;
      }
      IncTransparentDialogBinding binding_incTransparentLoading = IncTransparentDialogBinding.bind(incTransparentLoading);

      // main aliases the root. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.no_word_setting_warning;
      TextView noWordSettingWarning = ViewBindings.findChildViewById(rootView, id);
      if (noWordSettingWarning == null) {
        break missingId;
      }

      id = R.id.word_setting_tabs;
      TabLayout wordSettingTabs = ViewBindings.findChildViewById(rootView, id);
      if (wordSettingTabs == null) {
        break missingId;
      }

      id = R.id.word_setting_toolbar;
      Toolbar wordSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wordSettingToolbar == null) {
        break missingId;
      }

      id = R.id.word_setting_viewpager2;
      // Looked up last. When several views are missing, only the first one in this sequence is
      // reported.
      ViewPager2 wordSettingViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (wordSettingViewpager2 == null) {
        break missingId;
      }

      return new ActivityWordSettingBinding((LinearLayout) rootView, binding_incReload,
          binding_incTransparentLoading, main, noWordSettingWarning, wordSettingTabs,
          wordSettingToolbar, wordSettingViewpager2);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
