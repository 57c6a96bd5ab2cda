/*
 * Holds typed references to the search-translation layout: a RecyclerView, a SearchView and a
 * Toolbar beneath a ConstraintLayout root. Both inflate overloads funnel into bind, which casts
 * the root, finds each child by id in a fixed order and throws if any is absent. The resulting
 * instance is immutable, so its references stay tied to the view tree it was built from.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivitySearchTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * List view looked up by the id recyclersearchtranslation.
   */
  @NonNull
  public final RecyclerView recyclersearchtranslation;

  @NonNull
  public final SearchView searchTranslationSv;

  @NonNull
  public final Toolbar searchTranslationToolbar;

  private ActivitySearchTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclersearchtranslation,
      @NonNull SearchView searchTranslationSv, @NonNull Toolbar searchTranslationToolbar) {
    this.rootView = rootView;
    this.main = main;
    this.recyclersearchtranslation = recyclersearchtranslation;
    this.searchTranslationSv = searchTranslationSv;
    this.searchTranslationToolbar = searchTranslationToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at the inflater so that attaching, when wanted, goes through
    // addView below. A null parent combined with true therefore ends in a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTranslationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a wrong root type fails with ClassCastException before any child is
      // searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // id is assigned just before each lookup, so on a break it still holds the id that failed.
      // Lookups go recycler, search view, toolbar, and only the first gap is reported.
      id = R.id.recyclersearchtranslation;
      RecyclerView recyclersearchtranslation = ViewBindings.findChildViewById(rootView, id);
      if (recyclersearchtranslation == null) {
        break missingId;
      }

      id = R.id.search_translation_sv;
      SearchView searchTranslationSv = ViewBindings.findChildViewById(rootView, id);
      if (searchTranslationSv == null) {
        break missingId;
      }

      id = R.id.search_translation_toolbar;
      Toolbar searchTranslationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchTranslationToolbar == null) {
        break missingId;
      }

      return new ActivitySearchTranslationBinding((ConstraintLayout) rootView, main,
          recyclersearchtranslation, searchTranslationSv, searchTranslationToolbar);
    }
    // Looks up the resource name for the failing id, for example the search view's entry name when
    // only that view is missing, and puts it in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
