/*
 * Binds the fragment_home_product layout: four empty-state catalog views, an empty-state
 * container, an included search bar, a recycler view and a swipe-refresh layout, under a
 * LinearLayout root. bind resolves the eight entries by ID in field order and stops at the first
 * missing one, throwing with its resource name. The included search bar is found as a plain view
 * and wrapped in its own BelowToolbarSearchBarBinding, so callers reach its children through that
 * nested binding rather than through fields here.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentHomeProductBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogEmptyCreate;

  @NonNull
  public final ImageView catalogEmptyIcon;

  @NonNull
  public final TextView catalogEmptyMessage;

  @NonNull
  public final TextView catalogEmptySubcategory;

  @NonNull
  public final LinearLayout emptyStateLayout;

  /**
   * Holds a nested binding, not a view. Its root is the view found under home_product_search_bar.
   */
  @NonNull
  public final BelowToolbarSearchBarBinding homeProductSearchBar;

  @NonNull
  public final RecyclerView recyclerhomeproduct;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that only bind builds instances, after every lookup has been checked for null.
   */
  private FragmentHomeProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogEmptyCreate, @NonNull ImageView catalogEmptyIcon,
      @NonNull TextView catalogEmptyMessage, @NonNull TextView catalogEmptySubcategory,
      @NonNull LinearLayout emptyStateLayout,
      @NonNull BelowToolbarSearchBarBinding homeProductSearchBar,
      @NonNull RecyclerView recyclerhomeproduct, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.catalogEmptyCreate = catalogEmptyCreate;
    this.catalogEmptyIcon = catalogEmptyIcon;
    this.catalogEmptyMessage = catalogEmptyMessage;
    this.catalogEmptySubcategory = catalogEmptySubcategory;
    this.emptyStateLayout = emptyStateLayout;
    this.homeProductSearchBar = homeProductSearchBar;
    this.recyclerhomeproduct = recyclerhomeproduct;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root, not the parent, is passed to bind. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The four catalog views are checked first, then the container, search bar, recycler view
      // and swipe-refresh layout. For example, with all catalog views present but
      // empty_state_layout absent, the message names empty_state_layout and nothing after it is
      // looked up.
      id = R.id.catalog_empty_create;
      TextView catalogEmptyCreate = ViewBindings.findChildViewById(rootView, id);
      if (catalogEmptyCreate == null) {
        break missingId;
      }

      id = R.id.catalog_empty_icon;
      ImageView catalogEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogEmptyIcon == null) {
        break missingId;
      }

      id = R.id.catalog_empty_message;
      TextView catalogEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (catalogEmptyMessage == null) {
        break missingId;
      }

      id = R.id.catalog_empty_subcategory;
      TextView catalogEmptySubcategory = ViewBindings.findChildViewById(rootView, id);
      if (catalogEmptySubcategory == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.home_product_search_bar;
      // Looked up as a plain View because only its presence is checked here. Its type is left to
      // the nested binding.
      View homeProductSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (homeProductSearchBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so it always receives an existing view. This method
      // does not catch anything thrown from that call, and such an exception skips the missingId
      // message.
      BelowToolbarSearchBarBinding binding_homeProductSearchBar = BelowToolbarSearchBarBinding.bind(homeProductSearchBar);

      id = R.id.recyclerhomeproduct;
      RecyclerView recyclerhomeproduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerhomeproduct == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentHomeProductBinding((LinearLayout) rootView, catalogEmptyCreate,
          catalogEmptyIcon, catalogEmptyMessage, catalogEmptySubcategory, emptyStateLayout,
          binding_homeProductSearchBar, recyclerhomeproduct, swipeRefreshLayout);
    }
    // id is the last ID assigned before the break, so it identifies exactly the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
