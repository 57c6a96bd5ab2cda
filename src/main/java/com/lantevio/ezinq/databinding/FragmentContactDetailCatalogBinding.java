package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * A view binding class for the layout file fragment_contact_detail_catalog.xml.
 * 
 */
public final class FragmentContactDetailCatalogBinding implements ViewBinding {
  /**
   * The root view of this view binding, conforming to {@code ViewBinding} interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reference view for the {@code fragment_contact_detail_catalog} layout.
   */
  @NonNull
  public final RecyclerView recyclercontactcatalog;

  private FragmentContactDetailCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclercontactcatalog) {
    this.rootView = rootView;
    this.recyclercontactcatalog = recyclercontactcatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified {@code layoutInflater}.
   * @param layoutInflater the layout inflater to use
   * @return the newly created view hierarchy
   */
  @NonNull
  public static FragmentContactDetailCatalogBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified {@code parent} with the specified layout id.
   * If {@code attachToRoot} is true then {@code parent} will become the parent view of the newly
   * inflated layout. Otherwise, {@code parent} is used only to create the {@code LayoutParams} for
   * the layout.
   * @param parent view which would become parent of inflated layout
   * @param attachToRoot whether the inflated layout will be linked to parent view
   * @return the newly created view hierarchy
   */
  @NonNull
  public static FragmentContactDetailCatalogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the returned view as the inflated layout root instead of parent; parent
    // only supplies LayoutParams.
    @NonNull View view = layoutInflater.inflate(R.layout.fragment_contact_detail_catalog, parent, false);
    if (attachToRoot) {
      // A true attachToRoot needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(view);
    }
    return FragmentContactDetailCatalogBinding.bind(view);
  }

  /**
   * Binds the specified {@code view} to a new view binding with the {@code views}.
   * @param view the root view of the inflated layout
   * @return the newly created view binding
   */
  @NonNull
  public static FragmentContactDetailCatalogBinding bind(@NonNull View view) {
    @NonNull String missingId;
    // Returns null when the view is absent from the inflated layout, and the check below turns
    // that into an exception naming the id.
    @NonNull RecyclerView recyclercontactcatalog = ViewBindings.findChildViewById(view, R.id.recyclercontactcatalog);
    if (recyclercontactcatalog == null) {
      // The resource name is resolved only on failure, giving a readable package:id/name form in
      // the message.
      missingId = view.getResources().getResourceName(R.id.recyclercontactcatalog);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new FragmentContactDetailCatalogBinding((LinearLayout) view, recyclercontactcatalog);
  }
}
