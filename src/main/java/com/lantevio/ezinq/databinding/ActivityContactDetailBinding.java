/*
 * Holds typed references to the tab strip, toolbar and paged view of the contact detail screen,
 * taken from the activity_contact_detail layout. inflate builds the view tree and hands it to
 * bind, or bind is called on a tree that already exists. The private constructor runs only after
 * all three lookups have succeeded, so every public field is non-null afterwards.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * This is the layout's top view, which getRoot exposes. bind casts it to LinearLayout, so a tree
   * with a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout contactDetailTabs;

  @NonNull
  public final Toolbar contactDetailToolbar;

  @NonNull
  public final ViewPager2 contactDetailViewpager2;

  private ActivityContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout contactDetailTabs, @NonNull Toolbar contactDetailToolbar,
      @NonNull ViewPager2 contactDetailViewpager2) {
    this.rootView = rootView;
    this.contactDetailTabs = contactDetailTabs;
    this.contactDetailToolbar = contactDetailToolbar;
    this.contactDetailViewpager2 = contactDetailViewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds a detached tree: with a null parent and attachToParent false, the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it, and attaching is done
    // separately below. attachToParent must therefore not be true when parent is null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contact_detail_tabs;
      TabLayout contactDetailTabs = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailTabs == null) {
        break missingId;
      }

      id = R.id.contact_detail_toolbar;
      Toolbar contactDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailToolbar == null) {
        break missingId;
      }

      id = R.id.contact_detail_viewpager2;
      ViewPager2 contactDetailViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailViewpager2 == null) {
        break missingId;
      }

      return new ActivityContactDetailBinding((LinearLayout) rootView, contactDetailTabs,
          contactDetailToolbar, contactDetailViewpager2);
    }
    // id still holds the last resource assigned before the break. For example, if the toolbar
    // lookup returns null, id is R.id.contact_detail_toolbar, the message names that resource, and
    // the pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
