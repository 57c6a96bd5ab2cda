/*
 * Binds the search_something_bottomsheet_recyclerview layout. inflate creates the view tree and
 * passes its root to bind, which finds the RecyclerView, the EditText and the Button among the
 * root's descendants. bind then passes them and the root to the private constructor. The root
 * fills two slots, rootView and searchViewGroupLinear, so both fields refer to the same
 * LinearLayout. Instances hold only final references, read through the public fields and getRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Generated Binding Class for the search_something_bottomsheet_recyclerview layout file.
 */
public final class SearchSomethingBottomsheetRecyclerviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerBottomWithSearch;

  @NonNull public final EditText searchBoxEditText;

  @NonNull public final Button searchDialogConfirmBtn;

  /**
   * Same object as rootView, made public; rootView itself is reachable only through getRoot.
   */
  @NonNull public final LinearLayout searchViewGroupLinear;

  private SearchSomethingBottomsheetRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerBottomWithSearch, @NonNull EditText searchBoxEditText,
      @NonNull Button searchDialogConfirmBtn, @NonNull LinearLayout searchViewGroupLinear) {
    this.rootView = rootView;
    this.recyclerBottomWithSearch = recyclerBottomWithSearch;
    this.searchBoxEditText = searchBoxEditText;
    this.searchDialogConfirmBtn = searchDialogConfirmBtn;
    this.searchViewGroupLinear = searchViewGroupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSomethingBottomsheetRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the sheet content is built detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSomethingBottomsheetRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only lends layout params here. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_something_bottomsheet_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned fields refer to views already inside the parent
    // in the attached case.
    return bind(root);
  }

  @NonNull
  public static SearchSomethingBottomsheetRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recycler_bottom_with_search;
      RecyclerView recyclerBottomWithSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottomWithSearch == null) {
        break missingId;
      }

      id = R.id.search_box_edit_text;
      EditText searchBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxEditText == null) {
        break missingId;
      }

      id = R.id.search_dialog_confirm_btn;
      Button searchDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchDialogConfirmBtn == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be the missing view. findChildViewById
      // searches only the root's descendants and would not return the root.
      LinearLayout searchViewGroupLinear = (LinearLayout) rootView;

      return new SearchSomethingBottomsheetRecyclerviewBinding((LinearLayout) rootView,
          recyclerBottomWithSearch, searchBoxEditText, searchDialogConfirmBtn, searchViewGroupLinear
          );
    }
    // Reached only through a break, with id holding its last assignment. For example, if the
    // EditText is absent, the message names search_box_edit_text and the Button is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
