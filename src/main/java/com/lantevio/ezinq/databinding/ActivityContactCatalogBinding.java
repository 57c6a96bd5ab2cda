/*
 * Gives typed access to the views of the contact catalog layout, whose root is a LinearLayout
 * holding a Toolbar and a RecyclerView. Both inflate overloads end in bind. bind looks each id up
 * and builds the object only once every view is found; otherwise it throws, naming the first
 * missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityContactCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar contactCatalogToolbar;

  @NonNull
  public final RecyclerView recyclercontactcatalog;

  /**
   * Private, so bind is the only caller, and it passes only views that have already passed their
   * null checks.
   */
  private ActivityContactCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar contactCatalogToolbar, @NonNull RecyclerView recyclercontactcatalog) {
    this.rootView = rootView;
    this.contactCatalogToolbar = contactCatalogToolbar;
    this.recyclercontactcatalog = recyclercontactcatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The parent only supplies layout
    // params, and the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCatalogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contact_catalog_toolbar;
      Toolbar contactCatalogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactCatalogToolbar == null) {
        break missingId;
      }

      id = R.id.recyclercontactcatalog;
      RecyclerView recyclercontactcatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclercontactcatalog == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ActivityContactCatalogBinding((LinearLayout) rootView, contactCatalogToolbar,
          recyclercontactcatalog);
    }
    // If the toolbar is found but the list is not, id still holds R.id.recyclercontactcatalog, so
    // the message ends with a name of the form package:id/recyclercontactcatalog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
